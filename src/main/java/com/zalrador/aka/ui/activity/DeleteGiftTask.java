/*
 * Runnable queued onto the Cocos GL thread that tells the native renderer a user's gift totals
 * were cleared in the current room.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.DeleteGiftTotalNumResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class DeleteGiftTask implements Runnable
{
    final DeleteGiftObserver owner;
    private final DeleteGiftTotalNumResponse response;
    
    DeleteGiftTask(final DeleteGiftObserver owner, final DeleteGiftTotalNumResponse response) {
        this.owner = owner;
        this.response = response;
    }
    
    @Override
    public final void run() {
        // roomId is read from the activity when the task runs, not when it is queued.
        Cocos2dxRenderer.nativeDeleteGiftTotalNum(0, this.owner.activity.roomId, this.response.getUid());
    }
}
