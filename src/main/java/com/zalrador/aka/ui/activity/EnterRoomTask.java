/*
 * Runs on the GL render thread after a successful login and hands the host's room state to the
 * native renderer. It first calls nativeConnectOk, then calls nativeEnterRoom with the logged-in
 * uid, room id, host face and nickname, and the counters, flags and gift list of
 * activity.selectedUser. selectedUser is read when the task runs, so if it is null by then nothing
 * is sent.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.GiftInfo;
import com.zalrador.aka.bean.login.UserLoginInfo;

import java.util.List;
import java.util.Vector;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class EnterRoomTask implements Runnable {
    final LoginObserver observer;

    EnterRoomTask(LoginObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void run() {
        if (observer.activity.selectedUser != null) {
            // The gift list is copied into a new Vector, so the native call gets a list separate
            // from the one held by selectedUser.
            List<GiftInfo> gl = new Vector<GiftInfo>();
            gl.addAll(observer.activity.selectedUser.getGift_list());

            Cocos2dxRenderer.nativeConnectOk();

            Cocos2dxRenderer.nativeEnterRoom(0, Integer.valueOf(UserLoginInfo.getInstance().getUid()), observer.activity.roomId,
                    observer.activity.masterAppface, observer.activity.masterNickname, observer.activity.selectedUser.getGold(), observer.activity.selectedUser.getGift_num(), observer.activity.selectedUser.getThumbs_num(),
                    observer.activity.selectedUser.getCharm_num(), observer.activity.selectedUser.getMoney(), gl, observer.activity.selectedUser.getLevel(), Integer.valueOf(observer.activity.selectedUser.getNumid()),
                    observer.activity.selectedUser.getSex(), observer.activity.selectedUser.getIntro(),
                    observer.activity.selectedUser.getIs_follow(), observer.activity.selectedUser.getIs_online(), observer.activity.selectedUser.getMaster_in_room(), observer.activity.selectedUser.getVip_level(),
                    observer.activity.selectedUser.getBarrage_free(), observer.activity.selectedUser.getBan_second(), observer.activity.selectedUser.getIs_admin(), observer.activity.selectedUser.getRocket_seconds());
        }
    }
}
