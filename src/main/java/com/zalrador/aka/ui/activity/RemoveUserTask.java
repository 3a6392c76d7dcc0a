/*
 * UI-thread step of a room leave. It removes the user from the activity's list, lowers the shown
 * online count by one and refreshes the top-user adapter.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;

final class RemoveUserTask implements Runnable
{
    final LeaveRoomObserver owner;
    private final RoomUserInfo info;
    
    RemoveUserTask(final LeaveRoomObserver owner, final RoomUserInfo info) {
        this.owner = owner;
        this.info = info;
    }
    
    @Override
    public final void run() {
        this.owner.activity.roomUsers.remove(this.info);
        // The count drops even if remove found no matching entry.
        owner.activity.pendingSlot = owner.activity.pendingSlot - 1;
        owner.activity.setOnlineNum(owner.activity.pendingSlot);
        owner.activity.topUserAdapter.notifyDataSetChanged();
    }
}
