/*
 * Posted by FollowCallback after a successful follow. It removes the followed user's row by its
 * captured position and then reloads the popup's follow list.
 */
package com.zalrador.aka.ui.view.live;

final class RemoveItemRunnable implements Runnable {

	final FollowCallback holder;

	private final int position;

	RemoveItemRunnable(
			final FollowCallback holder,
			final int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void run() {
		holder.owner.notFollowUsers.remove(position);
		holder.owner.loadFollowList();
	}
}
