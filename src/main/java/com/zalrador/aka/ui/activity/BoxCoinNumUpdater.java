/*
 * Passes the treasure-box bonus from a BoxResponse to the native Cocos2d-x layer;
 * TreasureBoxResponseHandler queues it on cocosView only after checking that getData() is not
 * null.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.live.BoxResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class BoxCoinNumUpdater implements Runnable {
    final TreasureBoxResponseHandler owner;

    private final BoxResponse response;

    BoxCoinNumUpdater(TreasureBoxResponseHandler handler, BoxResponse response) {
        owner = handler;
        this.response = response;
    }

    @Override
    public final void run() {
        Cocos2dxRenderer.nativeShowBoxCoinNum(response.getData().getBonus());
    }
}
