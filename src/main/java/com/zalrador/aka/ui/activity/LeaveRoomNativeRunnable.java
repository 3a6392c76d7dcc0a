/*
 * Tells the native room scene that a user left; UserLeaveRoomObserver queues it on the GL thread
 * for every leave event, whether or not that user is in roomUsers.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.UserLeaveRoomResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class LeaveRoomNativeRunnable implements Runnable {
	final UserLeaveRoomObserver observer;
	private final UserLeaveRoomResponse response;

	LeaveRoomNativeRunnable(UserLeaveRoomObserver userLeaveRoomObserver,
			UserLeaveRoomResponse userLeaveRoomResponse) {
		this.observer = userLeaveRoomObserver;
		this.response = userLeaveRoomResponse;
	}

	public final void run() {
		// The uid from the response is boxed with Integer.valueOf, and 0 is passed as the first
		// argument, as in the other native room calls here.
		Cocos2dxRenderer.nativeSbLeaveRoom(0, observer.activity.roomId, Integer.valueOf(response
				.getUid()));
	}
}
