package com.zalrador.aka.ui.activity;

/**
 * Ends the room when the anchor is off: leaves it and shows the live-end dialog. Must run on the
 * UI thread.
 */
final class LiveOffRunnable implements Runnable {
	final LiveActivity activity;

	LiveOffRunnable(LiveActivity activity2) {
		this.activity = activity2;
	}

	public final void run() {
		activity.finishOwnRoom();
	}
}
