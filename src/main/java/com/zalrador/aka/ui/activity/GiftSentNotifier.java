/*
 * Reports a gift sent in the room to the native scene with the response's counts, gold, money,
 * charm, level and error id. It then shows the response's gold in masterLayout's flower counter.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.UserSendGiftResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class GiftSentNotifier implements Runnable {
    final UserGiftObserver owner;

    private final UserSendGiftResponse response;

    GiftSentNotifier(UserGiftObserver owner, UserSendGiftResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        Cocos2dxRenderer.nativeSbSendGift(response.getRet(), owner.activity.roomId, response.getUid(), response.getGift_id(), response.getGift_total_num(), response.getGift_num(), response.getGold(), response.getMoney(), response.getCharm_num(), response.getLevel(), response.getError_id());
        // setFlowerGold receives the sender's gold from this response, whoever the sender is.
        owner.activity.masterLayout.setFlowerGold(response.getGold());
    }
}
