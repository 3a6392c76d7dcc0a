/*
 * UI-thread part of a room snapshot: it shows the count RoomInfoRunnable already computed, appends
 * the snapshot users to roomUsers, sorts the list and refreshes it.
 */
package com.zalrador.aka.ui.activity;

import java.util.Collections;
import java.util.List;

final class UserListRefreshRunnable implements Runnable {
	final RoomInfoRunnable runnable;
	private final List userList;

	UserListRefreshRunnable(RoomInfoRunnable roomInfoRunnable, List list) {
		this.runnable = roomInfoRunnable;
		this.userList = list;
	}

	public final void run() {
		runnable.observer.activity.updateOnlineCount(runnable.observer.activity.onlineNum);
		// Entries are appended without checking whether they are already present.
		runnable.observer.activity.roomUsers.addAll(userList);
		Collections.sort(runnable.observer.activity.roomUsers,
				runnable.observer.activity.userComparator);
		runnable.observer.activity.topUserAdapter.notifyDataSetChanged();
	}
}
