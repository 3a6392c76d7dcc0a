/*
 * Runnable that sends a gift result to the native renderer, passing the result code and error id
 * as they came in, then shows the response's gold on the host layout.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.UserSendGiftResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class GiftSentTask implements Runnable
{
    final GiftSentObserver owner;
    private final UserSendGiftResponse response;
    
    GiftSentTask(final GiftSentObserver owner, final UserSendGiftResponse response) {
        this.owner = owner;
        this.response = response;
    }
    
    @Override
    public final void run() {
        Cocos2dxRenderer.nativeSbSendGift(this.response.getRet(), this.owner.activity.roomId, this.response.getUid(), this.response.getGift_id(), this.response.getGift_total_num(), this.response.getGift_num(), this.response.getGold(), this.response.getMoney(), this.response.getCharm_num(), this.response.getLevel(), this.response.getError_id());
        // This runs on whichever thread runs the task; GiftSentObserver queues it with queueEvent,
        // the Cocos GL thread.
        owner.activity.masterLayout.setFlowerGold(this.response.getGold());
    }
}
