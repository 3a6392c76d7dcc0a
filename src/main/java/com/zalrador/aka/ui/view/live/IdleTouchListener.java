/*
 * Always returns false, so the view it is attached to never consumes a touch and events go on to
 * normal handling.
 */
package com.zalrador.aka.ui.view.live;

import android.view.MotionEvent;
import android.view.View;

/**
 * 不拦截触摸事件的监听器
 */
final class IdleTouchListener implements View.OnTouchListener {
	final LiveMasterLayout layout;

	IdleTouchListener(LiveMasterLayout layout) {
		this.layout = layout;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
