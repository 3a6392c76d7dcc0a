/*
 * Processes a full room snapshot in three steps. The user count goes into the activity's pending
 * online total, and the host may be pulled out of the list. The remaining users go to the UI
 * thread for the ranking list and, one by one, to Cocos2dxRenderer.nativeAllRoomInfo. A null room
 * info or user list leaves everything unchanged.
 */
package com.zalrador.aka.ui.activity;

import android.util.Log;

import com.zalrador.aka.bean.RoomInfo;
import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.tcp.receive.RoomInfoResponse;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class RoomInfoTask implements Runnable {
    private final RoomInfoResponse response;
    final RoomInfoObserver2 observer;

    RoomInfoTask(RoomInfoObserver2 observer, RoomInfoResponse response) {
        this.observer = observer;
        this.response = response;
    }

    @Override
    public final void run() {
        RoomInfo roomInfo = this.response.getRoomInfo();
        int roomId;
        if (roomInfo != null) {
            List<RoomUserInfo> list = roomInfo.getUser_list();
            if (list != null) {
                LiveActivity2 activity = this.observer.activity;
                // The count is taken before the host is removed, so it includes the host; a
                // pendingSlot of 2 and a list of 5 give 7.
                activity.pendingSlot = activity.pendingSlot + list.size();
                // The host search runs only when focusedUser is set; otherwise the host stays in
                // the list passed on below.
                if (this.observer.activity.focusedUser != null) {
                    for (RoomUserInfo user : list) {
                        // Each uid must parse as an int, or Integer.valueOf throws.
                        roomId = Integer.valueOf(user.getUid()).intValue();
                        if (roomId == this.observer.activity.roomId) {
                            this.observer.activity.hostUser = user;
                            list.remove(user);
                            break;
                        }
                    }
                }
                this.observer.activity.runOnUiThread(new RoomUserListTask(this, list));

                for (RoomUserInfo user2 : list) {
                    if (user2.getUid().equals("300000038")) {
                        Log.e("sym", user2.getGift_list().toString());
                    }
                    Cocos2dxRenderer.nativeAllRoomInfo(0, this.observer.activity.roomId, Integer.valueOf(user2.getUid()), user2.getAppface(), 1, user2.getIs_robot(), user2.getNickname(), user2.getGold(), user2.getGift_num(), user2.getThumbs_num(), user2.getCharm_num(), user2.getMoney(), user2.getGift_list(), user2.getLevel(), Integer.valueOf(user2.getNumid()), user2.getSex(), user2.getIntro(), user2.getVip_level(), user2.getBarrage_free(), user2.getBan_second(), user2.getIs_admin());
                }
            }
        }
    }
}
