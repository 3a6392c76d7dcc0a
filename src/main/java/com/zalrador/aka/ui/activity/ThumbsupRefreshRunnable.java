/*
 * Refreshes the top-user list on the UI thread after ThumbsupResponseRunnable has updated and
 * re-sorted roomUsers on the GL thread.
 */
package com.zalrador.aka.ui.activity;

final class ThumbsupRefreshRunnable implements Runnable {
	final ThumbsupResponseRunnable runnable;

	ThumbsupRefreshRunnable(ThumbsupResponseRunnable thumbsupResponseRunnable) {
		this.runnable = thumbsupResponseRunnable;
	}

	public final void run() {
		runnable.observer.activity.topUserAdapter.notifyDataSetChanged();
	}
}
