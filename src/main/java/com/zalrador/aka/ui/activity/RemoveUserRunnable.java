/*
 * UI-thread step of a user leaving: it drops the entry from roomUsers, lowers the online count and
 * refreshes the top-user list.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;

final class RemoveUserRunnable implements Runnable {
	final UserLeaveRoomObserver observer;
	private final RoomUserInfo info;

	RemoveUserRunnable(UserLeaveRoomObserver userLeaveRoomObserver, RoomUserInfo roomUserInfo) {
		this.observer = userLeaveRoomObserver;
		this.info = roomUserInfo;
	}

	public final void run() {
		observer.activity.roomUsers.remove(info);
		// Each run subtracts exactly one, and UserLeaveRoomObserver posts at most one of these per
		// leave event.
		observer.activity.onlineNum = observer.activity.onlineNum - 1;
		observer.activity.updateOnlineCount(observer.activity.onlineNum);
		observer.activity.topUserAdapter.notifyDataSetChanged();
	}
}
