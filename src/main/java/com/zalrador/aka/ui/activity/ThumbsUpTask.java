/*
 * Runs on the GL render thread and passes the response's uid, gold, money, charm count and error
 * id to nativeSbSendThumbsUp. The activity's room id is read when the task runs.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.UserSendThumbsupResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class ThumbsUpTask implements Runnable {
    final ThumbsUpObserver observer;
    private final UserSendThumbsupResponse response;

    ThumbsUpTask(ThumbsUpObserver observer, UserSendThumbsupResponse obj) {
        this.observer = observer;
        response = obj;
    }

    @Override
    public final void run() {
        Cocos2dxRenderer.nativeSbSendThumbsUp(0, observer.activity.roomId, response.getUid(), response.getGold(),
                response.getMoney(), response.getCharm_num(), response.getError_id());
    }
}
