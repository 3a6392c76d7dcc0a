/*
 * Runs on the GL render thread and passes the response's remain_seconds and sign to
 * nativeFireWorkRemainSeconds. No room id or uid is sent.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.RemainSecondsResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class RemainSecondsTask implements Runnable {
    final RemainSecondsObserver observer;
    private final RemainSecondsResponse response;

    RemainSecondsTask(RemainSecondsObserver observer, RemainSecondsResponse obj) {
        this.observer = observer;
        response = obj;
    }

    @Override
    public final void run() {
        Cocos2dxRenderer.nativeFireWorkRemainSeconds(response.getRemain_seconds(), response.getSign());
    }
}
