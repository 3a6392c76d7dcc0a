/*
 * Handles a user leaving the room. It queues the native leave update on the Cocos GL thread.
 * Removing the user from the activity's list is posted to the UI thread. When the leaving uid is
 * the room id, the host went away: the host layout is set offline and the offline player starts.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.UserLeaveRoomResponse;

import java.util.Iterator;

final class LeaveRoomObserver implements Observer
{
    final LiveActivity2 activity;
    
    LeaveRoomObserver(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void notifyChanged(final Object o) {
        if (o instanceof UserLeaveRoomResponse) {
            final UserLeaveRoomResponse userLeaveRoomResponse = (UserLeaveRoomResponse)o;
            if (userLeaveRoomResponse != null) {
                this.activity.cocosView.queueEvent(new LeaveRoomTask(this, userLeaveRoomResponse));
                // Only the first entry with a matching uid is removed; the loop stops there.
                final Iterator<RoomUserInfo> iterator = this.activity.roomUsers.iterator();
                while (iterator.hasNext()) {
                    final RoomUserInfo roomUserInfo = iterator.next();
                    // Stored uids are strings; a non-numeric one throws NumberFormatException
                    // here, which this method does not catch.
                    if (Integer.valueOf(roomUserInfo.getUid()).intValue() == userLeaveRoomResponse.getUid()) {
                        // The list change and the count update happen in RemoveUserTask on the UI
                        // thread, not while iterating here.
                        this.activity.runOnUiThread(new RemoveUserTask(this, roomUserInfo));
                        break;
                    }
                }
                // The host left the room
                if (userLeaveRoomResponse.getUid() == this.activity.roomId) {
                    this.activity.masterLayout.setOffline(true);
                    this.activity.startOfflinePlayer();
                }
            }
        }
    }
}
