/*
 * Switches the activity's main frame to a tab; the constructor argument is stored and passed to
 * showTab unchanged.
 */
package com.zalrador.aka.ui.activity;

final class ShowTabRunnable implements Runnable {
	final LiveActivity activity;
	private final int index;

	ShowTabRunnable(LiveActivity activity2, int checkedButtonId) {
		this.activity = activity2;
		this.index = checkedButtonId;
	}

	public final void run() {
		this.activity.mainFrame.showTab(this.index);
	}
}
