/*
 * Holds a title, content and flag fixed at construction. When run, it passes all three unchanged
 * to LiveActivity.showKickedDialog, so the dialog shows the values from build time.
 */
package com.zalrador.aka.ui.activity;

/**
 * Shows the kicked-out dialog; must run on the UI thread.
 */
final class KickNoticeRunnable implements Runnable {
	final LiveActivity activity;
	private final String title;
	private final String content;
	private final boolean flag;

	KickNoticeRunnable(LiveActivity activity, String title, String content, boolean flag) {
		this.activity = activity;
		this.title = title;
		this.content = content;
		this.flag = flag;
	}

	public final void run() {
		activity.showKickedDialog(title, content, flag);
	}
}
