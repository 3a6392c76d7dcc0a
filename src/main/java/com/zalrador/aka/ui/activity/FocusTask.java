/*
 * Runs on the GL render thread and passes a follow event to nativeSbFocus, using the activity's
 * room id and the response's follow_uid and uid.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.FocusResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class FocusTask implements Runnable {
    final FocusObserver observer;
    private final FocusResponse response;

    FocusTask(FocusObserver observer, FocusResponse obj) {
        this.observer = observer;
        response = obj;
    }

    @Override
    public final void run() {
        Cocos2dxRenderer.nativeSbFocus(0, observer.activity.roomId, response.getFollow_uid(), response.getUid());
    }
}
