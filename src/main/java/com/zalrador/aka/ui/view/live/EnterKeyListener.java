package com.zalrador.aka.ui.view.live;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 回车键监听
 */
final class EnterKeyListener implements TextView.OnEditorActionListener {
	final LiveMasterLayout layout;

	EnterKeyListener(LiveMasterLayout layout) {
		this.layout = layout;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		Log.e("sym", "event.getKeyCode()");
		if (event == null) {
			layout.sendMessage();
			return true;
		}
		// 66 is KeyEvent.KEYCODE_ENTER and action 1 is ACTION_UP, so a message is sent once per
		// key release.
		if (event.getKeyCode() == 66) {
			if (event.getAction() == 1) {
				layout.sendMessage();
			}
		} else
			return false;
		// Enter is consumed on both press and release.
		return true;
	}
}
