/*
 * Runnable run on the Cocos GL thread that passes a user's gold, money, thumbs, charm, gift list
 * and level to the native renderer for the activity's room.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class PlayerInfoTask2 implements Runnable
{
    final PlayerInfoObserver2 owner;
    private final RoomUserInfo info;
    
    PlayerInfoTask2(final PlayerInfoObserver2 owner, final RoomUserInfo info) {
        this.owner = owner;
        this.info = info;
    }
    
    @Override
    public final void run() {
        // The uid is held as a string and parsed here; a non-numeric uid throws on this thread.
        Cocos2dxRenderer.nativeGetPlayerInfoByroomId(0, this.owner.activity.roomId, Integer.valueOf(this.info.getUid()), this.info.getGold(), this.info.getMoney(), this.info.getThumbs_num(), this.info.getCharm_num(), this.info.getGift_list(), this.info.getLevel());
    }
}
