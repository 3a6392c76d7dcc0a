/*
 * Runnable that leaves the room through LiveActivity2.leaveRoom and only then finishes the
 * activity.
 */
package com.zalrador.aka.ui.activity;

final class ExitActivityTask implements Runnable {
	final LiveActivity2 activity;

	ExitActivityTask(LiveActivity2 liveActivity2) {
		this.activity = liveActivity2;
	}

	@Override
	public final void run() {
		LiveActivity2.leaveRoom(activity);
		activity.finish();
	}
}
