/*
 * Runs on the GL render thread and passes the host's scroll message to nativeSendScrollMsg. It
 * uses the activity's room id and the uid parsed from the response, the same call ScrollMsgTask
 * makes.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.ScrollMsgResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class ScrollMsgSelfTask implements Runnable {
    final ScrollMsgObserver observer;
    private final ScrollMsgResponse response;

    ScrollMsgSelfTask(ScrollMsgObserver observer, ScrollMsgResponse obj) {
        this.observer = observer;
        response = obj;
    }

    @Override
    public final void run() {
        Cocos2dxRenderer.nativeSendScrollMsg(0, observer.activity.roomId, Integer.valueOf(response.getUid()), response.getMsg());
    }
}
