/*
 * Touch listener on the message list that uses the activity's emotionLayout and inputEditText.
 */
package com.zalrador.aka.base.ui.view;

import android.view.MotionEvent;
import android.view.View;

import com.zalrador.aka.utils.MiscUtils;

/**
 * A touch on the message list first closes an open emoji panel (and is used up); otherwise it
 * hides the keyboard and the list scrolls as usual.
 */
final class MessageListTouchListener implements View.OnTouchListener {
	final LiveMsgConvertActivity activity;

	MessageListTouchListener(LiveMsgConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (activity.emotionLayout.getVisibility() == View.VISIBLE) {
			activity.closeEmotionPanel();
			// Consuming the touch stops it from also scrolling the list or reaching a row.
			return true;
		}
		// Runs for every event of a gesture, not only the first touch down, and returning false
		// lets the list scroll.
		MiscUtils.toggleKeyboard(false, activity, activity.inputEditText);
		return false;
	}
}
