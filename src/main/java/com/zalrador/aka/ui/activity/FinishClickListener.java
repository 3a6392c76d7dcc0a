package com.zalrador.aka.ui.activity;

import android.view.View;

/**
 * Closes the conversation screen on click; holds the activity only for that call.
 */
final class FinishClickListener implements View.OnClickListener {

	/** The activity. */
	final ConversationActivity activity;

	/**
	 * Instantiates a new finish click listener.
	 * 
	 * @param activity
	 *            the activity
	 */
	FinishClickListener(ConversationActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
