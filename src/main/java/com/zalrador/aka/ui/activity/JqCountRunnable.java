/*
 * Captures a count when built. When run, it writes that count as decimal text into LiveActivity's
 * jqNumberText view.
 */
package com.zalrador.aka.ui.activity;

/**
 * Touches jqNumberText, so it must run on the UI thread.
 */
final class JqCountRunnable implements Runnable {
	final LiveActivity activity;
	private final int count;

	JqCountRunnable(LiveActivity activity, int count) {
		this.activity = activity;
		this.count = count;
	}

	public final void run() {
		activity.jqNumberText.setText(String.valueOf(count));
	}
}
