/*
 * Touch listener that always returns false, so it consumes nothing and every touch reaches the
 * pager's own handling.
 */
package com.zalrador.aka.base.ui.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the emoji pager handle its own touches.
 */
final class EmotionPagerTouchListener implements View.OnTouchListener {
	final LiveMsgConvertActivity activity;

	EmotionPagerTouchListener(LiveMsgConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
