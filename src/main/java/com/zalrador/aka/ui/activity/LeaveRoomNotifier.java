/*
 * Tells the native scene that the user named in a UserLeaveRoomResponse left the activity's room,
 * with a return code of 0; UserLeaveObserver queues it on cocosView.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.UserLeaveRoomResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class LeaveRoomNotifier implements Runnable {
    final UserLeaveObserver owner;

    private final UserLeaveRoomResponse response;

    LeaveRoomNotifier(UserLeaveObserver userLeaveObserver, UserLeaveRoomResponse response) {
        this.owner = userLeaveObserver;
        this.response = response;
    }

    @Override
    public final void run() {
        Cocos2dxRenderer.nativeSbLeaveRoom(0, owner.activity.roomId, Integer.valueOf(response.getUid()));
    }
}
