/*
 * Finishes the live activity when run, so that finishing can be posted as a task.
 */
package com.zalrador.aka.ui.activity;

final class FinishActivityRunnable implements Runnable {
	final LiveActivity activity;

	FinishActivityRunnable(LiveActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.finish();
	}
}
