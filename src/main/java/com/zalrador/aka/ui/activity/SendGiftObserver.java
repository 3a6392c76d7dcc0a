package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.SendGiftResponse;

/**
 * Applies gift events from the server to the native scene and to the room user list.
 */
final class SendGiftObserver implements Observer {
    final LiveActivity activity;

    SendGiftObserver(LiveActivity paramLiveActivity){
        activity = paramLiveActivity;
    }
    @Override
    public final void notifyChanged(Object paramObject) {
        if ((paramObject instanceof SendGiftResponse)) {
            SendGiftResponse localSendGiftResponse = (SendGiftResponse) paramObject;
            if (localSendGiftResponse != null) {
                // For the current user, only ids 15, 18, 19 and 20 are rendered from the server
                // echo. SendGiftRunnable handles the other ids locally when sending and skips
                // these four.
                if (localSendGiftResponse.getUid() == Integer.valueOf(UserLoginInfo.getInstance().getUid()).intValue()) {
                    if ((localSendGiftResponse.getGift_id() == 15) || (localSendGiftResponse.getGift_id() == 18) || (localSendGiftResponse.getGift_id() == 19) || (localSendGiftResponse.getGift_id() == 20))
                    {
                        activity.glSurfaceView.queueEvent(new SelfGiftRunnable(this,localSendGiftResponse));
                    }
                } else {
                    // Gifts from other users are always rendered.
                    activity.glSurfaceView.queueEvent(new OtherGiftRunnable(this,localSendGiftResponse));
                }

                // List updates need the sender to be in the room list; unknown senders are only
                // rendered.
                RoomUserInfo localUser = activity.findRoomUser(localSendGiftResponse.getUid());

                if (localUser != null) {
                    // A fresh object carries the sender's identity into the display queue, apart
                    // from the list entry.
                    final RoomUserInfo localRoomUserInfo = new RoomUserInfo();
                    localRoomUserInfo.setUid(localUser.getUid());
                    localRoomUserInfo.setAppface(localUser.getAppface());
                    localRoomUserInfo.setNickname(localUser.getNickname());
                    localRoomUserInfo.setGift_list(localUser.getGift_list());

                    // The list update touches views and the adapter, so it runs on the UI thread.
                    activity.runOnUiThread(new UpdateGiftListRunnable(this,localRoomUserInfo,localSendGiftResponse,localUser));
                }
            }
        }
    }
}
