/*
 * Reacts to user-entered-room events. For a UserInRoomResponse that carries user info, it queues
 * the native entry on cocosView and updates the room user list on the UI thread through
 * UserInfoUpdater. It also clears the offline view when the anchor returns.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.UserInRoomResponse;
import com.zalrador.aka.ffmpeg.ui.service.PlayerService;

final class UserEnterObserver implements Observer {
    final WantToLiveActivity activity;

    UserEnterObserver(WantToLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void notifyChanged(Object objValue) {
        // Other event types, and responses without user info, are ignored.
        if (objValue instanceof UserInRoomResponse) {
            UserInRoomResponse userInfo = (UserInRoomResponse) objValue;
            RoomUserInfo roomUserInfo;
            roomUserInfo = userInfo.getUserInfo();
            if (roomUserInfo != null) {
                activity.cocosView.queueEvent(new EnterRoomNotifier(this, roomUserInfo));
                // The anchor is the user whose uid equals roomId, the same test UserInfoUpdater
                // uses.
                activity.runOnUiThread(new UserInfoUpdater(this, roomUserInfo));
                // Integer.valueOf throws NumberFormatException for a non-numeric uid. The offline
                // view is hidden only when the anchor enters and the player is OFFLINE.
                if (Integer.valueOf(roomUserInfo.getUid()).intValue() == activity.roomId) {
                    if (PlayerService.mState == PlayerService.State.OFFLINE) {
                        activity.masterLayout.setOffline(false);
                    }
                }
            }
        }
    }
}
