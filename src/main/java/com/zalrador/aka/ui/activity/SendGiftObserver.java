/*
 * Handles gift notifications in two steps. It first queues a native gift call on the GL surface:
 * SelfGiftRunnable for the logged-in user's gifts with id 15, 18, 19 or 20, and OtherGiftRunnable
 * for any other sender. Then, if the sender is in the room list, it builds a partial copy of that
 * user and hands the copy, the response and the original entry to UpdateGiftListRunnable on the UI
 * thread, which updates totals and the banner queue.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.SendGiftResponse;

final class SendGiftObserver implements Observer {
    final LiveActivity activity;

    SendGiftObserver(LiveActivity activity){
        this.activity = activity;
    }
    @Override
    public final void notifyChanged(Object data) {
        if ((data instanceof SendGiftResponse)) {
            SendGiftResponse response = (SendGiftResponse) data;
            if (response != null) {
                // The logged-in uid string is parsed on every notification and compared by int
                // value.
                if (response.getUid() == Integer.valueOf(UserLoginInfo.getInstance().getUid()).intValue()) {
                    if ((response.getGift_id() == 15) || (response.getGift_id() == 18) || (response.getGift_id() == 19) || (response.getGift_id() == 20))
                    {
                        activity.glSurfaceView.queueEvent(new SelfGiftRunnable(this,response));
                    }
                } else {
                    activity.glSurfaceView.queueEvent(new OtherGiftRunnable(this,response));
                }

                // This step runs for every response, including the user's own gifts that skipped
                // the renderer above.
                RoomUserInfo sender = activity.findRoomUser(response.getUid());

                if (sender != null) {
                    // Only uid, appface, nickname and gift list are carried over; the copy's other
                    // fields keep their defaults until UpdateGiftListRunnable sets them.
                    final RoomUserInfo copy = new RoomUserInfo();
                    copy.setUid(sender.getUid());
                    copy.setAppface(sender.getAppface());
                    copy.setNickname(sender.getNickname());
                    copy.setGift_list(sender.getGift_list());

                    activity.runOnUiThread(new UpdateGiftListRunnable(this,copy,response,sender));
                }
            }
        }
    }
}
