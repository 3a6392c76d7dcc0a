/*
 * Runnable run on the Cocos GL thread that reports a thumbs-up to the native renderer for the
 * activity's room, with the sender's gold, money, charm and error id.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.UserSendThumbsupResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class ThumbsUpTask2 implements Runnable
{
    final ThumbsUpObserver2 owner;
    private final UserSendThumbsupResponse response;
    
    ThumbsUpTask2(final ThumbsUpObserver2 owner, final UserSendThumbsupResponse response) {
        this.owner = owner;
        this.response = response;
    }
    
    @Override
    public final void run() {
        Cocos2dxRenderer.nativeSbSendThumbsUp(0, this.owner.activity.roomId, this.response.getUid(), this.response.getGold(), this.response.getMoney(), this.response.getCharm_num(), this.response.getError_id());
    }
}
