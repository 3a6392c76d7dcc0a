/*
 * Runnable run on the Cocos GL thread that reports a user leaving to the native renderer for the
 * activity's room.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.UserLeaveRoomResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class LeaveRoomTask implements Runnable
{
    final LeaveRoomObserver owner;
    private final UserLeaveRoomResponse response;
    
    LeaveRoomTask(final LeaveRoomObserver owner, final UserLeaveRoomResponse response) {
        this.owner = owner;
        this.response = response;
    }
    
    @Override
    public final void run() {
        Cocos2dxRenderer.nativeSbLeaveRoom(0, this.owner.activity.roomId, Integer.valueOf(this.response.getUid()));
    }
}
