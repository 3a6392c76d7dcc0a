/*
 * Forwards a user's room entry to the native Cocos2d-x scene. It flattens the RoomUserInfo into
 * the argument list of nativeSbEnterRoom, adding the activity's roomId and a return code of 0.
 * UserEnterObserver queues it on cocosView.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class EnterRoomNotifier implements Runnable {
    final UserEnterObserver owner;

    private final RoomUserInfo info;

    EnterRoomNotifier(UserEnterObserver userEnterObserver, RoomUserInfo roomUserInfo) {
        owner = userEnterObserver;
        info = roomUserInfo;
    }

    @Override
    public final void run() {
        int retCode = 0;
        int roomId = owner.activity.roomId;
        // uid and numid arrive as strings and are parsed here; a non-numeric value throws
        // NumberFormatException before the native call, so the scene learns nothing of that entry.
        int uid = Integer.valueOf(info.getUid()).intValue();
        String appface = info.getAppface();
        int is_robot = info.getIs_robot();
        String nickname = info.getNickname();
        int gold = info.getGold();
        int gift_num = info.getGift_num();
        int thumbs_num = info.getThumbs_num();
        int charm_num = info.getCharm_num();
        int money = info.getMoney();
        int level = info.getLevel();
        int numid = Integer.valueOf(info.getNumid()).intValue();
        int sex = info.getSex();
        String intro = info.getIntro();
        int vipLevel = info.getVip_level();
        int barrageFree = info.getBarrage_free();
        int banSecond = info.getBan_second();
        int isAdmin = info.getIs_admin();
        // The argument order must match the native method's parameter list.
        Cocos2dxRenderer.nativeSbEnterRoom(retCode, roomId, Integer.valueOf(uid), appface, is_robot, nickname, gold, gift_num, thumbs_num, charm_num, money, info.getGift_list(), level, numid, sex, intro, vipLevel, barrageFree, banSecond, isAdmin);
    }
}
