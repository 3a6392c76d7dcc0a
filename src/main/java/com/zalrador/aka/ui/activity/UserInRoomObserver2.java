/*
 * Reacts to a user-entered-room notification by sending the user both to the Cocos view's event
 * queue, as a UserEnteredRoomTask, and to the UI thread, as a UserInRoomTask. Notifications of
 * other types, or without user info, are ignored.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.UserInRoomResponse;
import com.zalrador.aka.ffmpeg.ui.service.PlayerService;

final class UserInRoomObserver2 implements Observer {
    final LiveActivity2 activity;

    UserInRoomObserver2(LiveActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void notifyChanged(Object obj) {
        if (obj instanceof UserInRoomResponse) {
            RoomUserInfo user = ((UserInRoomResponse) obj).getUserInfo();
            if (user != null) {
                this.activity.cocosView.queueEvent(new UserEnteredRoomTask(this, user));
                this.activity.runOnUiThread(new UserInRoomTask(this, user));
                // When the entering uid equals roomId while the player service is OFFLINE, the
                // master layout leaves its offline state and the player is started again.
                if (Integer.valueOf(user.getUid()).intValue() == this.activity.roomId
                        && PlayerService.mState == PlayerService.State.OFFLINE) {
                    this.activity.masterLayout.setOffline(false);
                    LiveActivity2.startPlayer(this.activity);
                }
            }
        }
    }
}
