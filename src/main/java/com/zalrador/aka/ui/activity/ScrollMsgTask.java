/*
 * Runs on the GL render thread and passes another user's scroll message to nativeSendScrollMsg. It
 * uses the activity's room id and the response's uid parsed as an integer.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.ScrollMsgResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class ScrollMsgTask implements Runnable {
    final ScrollMsgObserver observer;
    private final ScrollMsgResponse response;

    ScrollMsgTask(ScrollMsgObserver observer, ScrollMsgResponse obj) {
        this.observer = observer;
        response = obj;
    }

    @Override
    public final void run() {
        Cocos2dxRenderer.nativeSendScrollMsg(0, observer.activity.roomId, Integer.valueOf(response.getUid()), response.getMsg());
    }
}
