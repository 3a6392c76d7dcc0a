/*
 * Runs on the GL render thread and passes thirteen values from the firework response, in this
 * order, to nativeSendFireWork. No value is read from the activity, so the room id comes only from
 * the response's rid.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.SendFireworkResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class SendFireworkTask implements Runnable {
    final SendFireworkObserver observer;
    private final SendFireworkResponse response;

    SendFireworkTask(SendFireworkObserver observer, SendFireworkResponse obj) {
        this.observer = observer;
        response = obj;
    }

    @Override
    public final void run() {
        Cocos2dxRenderer.nativeSendFireWork(response.getRid(), response.getNid(), response.getHsg(), response.getRmg(), response.getRmn(), response.getPsm(), response.getSad(),
                response.getSlt(), response.getTig(), response.getTtm(), response.getSnn(), response.getRnn(), response.getRaf());
    }
}
