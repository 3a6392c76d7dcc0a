/*
 * Runs on the activity's uiHandler after a successful follow: it removes the followed user's row
 * by index, then reloads the follow list.
 */
package com.zalrador.aka.base.ui.view;

final class ItemRemoveRunnable implements Runnable {
	final FollowResponseCallback callback;
	private final int position;

	ItemRemoveRunnable(FollowResponseCallback followResponseCallback, int pos) {
		this.callback = followResponseCallback;
		this.position = pos;
	}

	@Override
	public final void run() {
		callback.activity.strangerUsers.remove(position);
		callback.activity.loadFollowList();
	}
}
