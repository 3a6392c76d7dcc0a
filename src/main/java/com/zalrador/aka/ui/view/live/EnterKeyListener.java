/*
 * Sends the live chat input from editor actions. A null event, as the soft keyboard action button
 * delivers, sends at once; an Enter key sends on release; any other key returns false so default
 * handling runs.
 */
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
		// A message is sent once per key release.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			// The Enter ACTION_DOWN still returns true, so it is consumed without sending.
			if (event.getAction() == KeyEvent.ACTION_UP) {
				layout.sendMessage();
			}
		} else
			return false;
		return true;
	}
}
