/*
 * Forwards a user who has just entered the room to the native cocos2d layer, passing the
 * activity's room id and every field of the user in a single call.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class UserEnteredRoomTask implements Runnable {
    private final RoomUserInfo userInfo;

    final UserInRoomObserver2 observer;

    UserEnteredRoomTask(UserInRoomObserver2 observer, RoomUserInfo userInfo) {
        this.observer = observer;
        this.userInfo = userInfo;
    }

    @Override
    public final void run() {
        // uid and numid are strings parsed by Integer.valueOf, so both must be decimal integers or
        // run throws NumberFormatException.
        Cocos2dxRenderer.nativeSbEnterRoom(0, observer.activity.roomId,
                Integer.valueOf(this.userInfo.getUid()), this.userInfo.getAppface(), this.userInfo.getIs_robot(), this.userInfo.getNickname(),
                this.userInfo.getGold(), this.userInfo.getGift_num(), this.userInfo.getThumbs_num(), this.userInfo.getCharm_num(), this.userInfo.getMoney(),
                this.userInfo.getGift_list(), this.userInfo.getLevel(), Integer.valueOf(this.userInfo.getNumid()), this.userInfo.getSex(),
                this.userInfo.getIntro(), this.userInfo.getVip_level(), this.userInfo.getBarrage_free(), this.userInfo.getBan_second(), this.userInfo.getIs_admin());
    }
}
