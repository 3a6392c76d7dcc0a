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
        // master is read again when the task runs, since a later login may have replaced it.
        if (observer.activity.master != null) {
            List<GiftInfo> gl = new Vector<GiftInfo>();
            gl.addAll(observer.activity.master.getGift_list());

            // nativeConnectOk is always sent just before nativeEnterRoom.
            Cocos2dxRenderer.nativeConnectOk();

            // uid and numid are parsed here; a non-numeric value throws on the GL queue, outside
            // the observer's catch.
            Cocos2dxRenderer.nativeEnterRoom(0, Integer.valueOf(UserLoginInfo.getInstance().getUid()), observer.activity.roomId,
                    observer.activity.photoUrl, observer.activity.nickname, observer.activity.master.getGold(), observer.activity.master.getGift_num(), observer.activity.master.getThumbs_num(),
                    observer.activity.master.getCharm_num(), observer.activity.master.getMoney(), gl, observer.activity.master.getLevel(), Integer.valueOf(observer.activity.master.getNumid()),
                    observer.activity.master.getSex(), observer.activity.master.getIntro(),
                    observer.activity.master.getIs_follow(), observer.activity.master.getIs_online(), observer.activity.master.getMaster_in_room(), observer.activity.master.getVip_level(),
                    observer.activity.master.getBarrage_free(), observer.activity.master.getBan_second(), observer.activity.master.getIs_admin(), observer.activity.master.getRocket_seconds());
        }
    }
}
