/*
 * Runs on the GL render thread and sends one player's gold, money, thumbs, charm, level and gifts
 * to nativeGetPlayerInfoByroomId, with the activity's current room id.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.GiftInfo;
import com.zalrador.aka.bean.RoomUserInfo;

import java.util.List;
import java.util.Vector;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class PlayerInfoTask implements Runnable {
    final PlayerInfoObserver observer;
    private final RoomUserInfo info;

    PlayerInfoTask(PlayerInfoObserver observer, RoomUserInfo obj) {
        this.observer = observer;
        info = obj;
    }

    @Override
    public final void run() {
        // The gift list is copied into a new Vector when the task runs, so changes to the
        // RoomUserInfo list after this point do not reach the native call.
        List<GiftInfo> gl = new Vector<GiftInfo>();
        gl.addAll(info.getGift_list());
        Cocos2dxRenderer.nativeGetPlayerInfoByroomId(0, observer.activity.roomId, Integer.valueOf(info.getUid()),
                info.getGold(), info.getMoney(), info.getThumbs_num(), info.getCharm_num(), gl, info.getLevel());
    }
}
