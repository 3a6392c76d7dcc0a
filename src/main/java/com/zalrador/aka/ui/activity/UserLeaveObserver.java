/*
 * Handles user-left events. It queues the native leave on cocosView and removes the leaving user's
 * entry from roomUsers on the UI thread through UserRemover. If the anchor left, it marks the room
 * offline.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.UserLeaveRoomResponse;

final class UserLeaveObserver implements Observer {
    final WantToLiveActivity activity;

    UserLeaveObserver(WantToLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void notifyChanged(Object objValue) {
        if (objValue instanceof UserLeaveRoomResponse) {
            UserLeaveRoomResponse response = (UserLeaveRoomResponse) objValue;
            if (response != null) {
                activity.cocosView.queueEvent(new LeaveRoomNotifier(this, response));
                // Only the first entry whose parsed uid matches is removed; if none matches, no
                // UserRemover is posted and pendingCount stays unchanged.
                for (RoomUserInfo roomUserInfo : activity.roomUsers) {
                    if (Integer.valueOf(roomUserInfo.getUid()).intValue() == response.getUid()) {
                        activity.runOnUiThread(new UserRemover(this, roomUserInfo));
                        break;
                    }
                }
                // When the anchor leaves, the offline view is shown.
                if (response.getUid() == activity.roomId) {
                    activity.masterLayout.setOffline(true);
                }
            }
        }
    }
}
