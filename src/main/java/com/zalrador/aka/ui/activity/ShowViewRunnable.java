/*
 * Runnable that makes the conversation activity's emotionLayout visible at the moment it runs,
 * wherever it is posted.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class ShowViewRunnable implements Runnable {
	final ConversationMsActivity activity;

	ShowViewRunnable(ConversationMsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
			this.activity.emotionLayout.setVisibility(View.VISIBLE);
	}

}
