/*
 * Wraps one call to LiveActivity.finishOwnRoom in a Runnable so it can be handed to the thread
 * that must run it.
 */
package com.zalrador.aka.ui.activity;

/**
 * Ends the room when the anchor is off: leaves it and shows the live-end dialog. Must run on the
 * UI thread.
 */
final class LiveOffRunnable implements Runnable {
	final LiveActivity activity;

	LiveOffRunnable(LiveActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.finishOwnRoom();
	}
}
