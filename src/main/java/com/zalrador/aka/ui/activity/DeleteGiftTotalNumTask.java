/*
 * Runs on the GL render thread and calls nativeDeleteGiftTotalNum for the response's uid. The room
 * id is read from the activity when the task runs, not from the response.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.DeleteGiftTotalNumResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class DeleteGiftTotalNumTask implements Runnable {
    final DeleteGiftTotalNumObserver observer;
    private final DeleteGiftTotalNumResponse response;

    DeleteGiftTotalNumTask(DeleteGiftTotalNumObserver observer, DeleteGiftTotalNumResponse obj) {
        this.observer = observer;
        response = obj;
    }

    @Override
    public final void run() {
        Cocos2dxRenderer.nativeDeleteGiftTotalNum(0, observer.activity.roomId ,response.getUid());
    }
}
