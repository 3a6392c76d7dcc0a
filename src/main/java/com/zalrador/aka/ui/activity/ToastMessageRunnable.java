/*
 * Shows the captured message as a toast with the activity as context, so the toast can be posted
 * as a task.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.utils.MiscUtils;

final class ToastMessageRunnable implements Runnable {
	final LiveActivity activity;
	private final String message;

	ToastMessageRunnable(LiveActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	public final void run() {
		MiscUtils.showToast(activity, message);
	}
}
