/*
 * Runs on the GL render thread and passes the response's sender name, room id, receiver name and
 * seconds to nativeSendRocket. The room id comes from the response, not from the activity.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.SendRocketResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class SendRocketTask implements Runnable {
    final SendRocketObserver observer;
    private final SendRocketResponse response;

    SendRocketTask(SendRocketObserver observer, SendRocketResponse obj) {
        this.observer = observer;
        response = obj;
    }

    @Override
    public final void run() {
        Cocos2dxRenderer.nativeSendRocket(response.getSendName(), response.getRoomid(), response.getReceName(), response.getSeconds());
    }
}
