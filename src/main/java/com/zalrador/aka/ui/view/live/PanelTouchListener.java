/*
 * Closes the conversation input panel on a touch while that panel is visible: it slides back,
 * turns the mic back on, hides the keyboard and the panel, and posts the bottom bar's return.
 */
package com.zalrador.aka.ui.view.live;

import android.view.MotionEvent;
import android.view.View;

import com.zalrador.aka.utils.MiscUtils;

/**
 * 面板触摸监听 点击屏幕关闭面板 恢复
 */
final class PanelTouchListener implements View.OnTouchListener {
	final LiveMasterLayout layout;

	PanelTouchListener(LiveMasterLayout layout) {
		this.layout = layout;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// isBusy is set first so further touches during the close are ignored; it is not cleared
		// in this class.
		if (layout.conversationBottom.getVisibility() == View.VISIBLE && !layout.isBusy) {
			layout.isBusy = true;
			// Posted rather than run now, so DelayedResetRunnable shows the bottom bar and exit
			// icon after this handling finishes.
			layout.post(new DelayedResetRunnable(this));
			layout.slideBack();
			layout.liveListener.setMicEnabled(true);
			MiscUtils.toggleKeyboard(false, layout.context, layout.sendInput);
			layout.hideWithAnimation(layout.conversationBottom);
			return true;
		}
		return false;
	}
}
