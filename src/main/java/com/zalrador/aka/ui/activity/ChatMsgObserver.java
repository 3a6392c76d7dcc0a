/*
 * Receives observer notifications and, when the payload is a chat message response, queues a
 * ChatMsgRunnable on the activity's GL surface so that the native chat call runs on that surface's
 * thread.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.ChatMsgResponse;
import com.zalrador.aka.utils.AppLogger;

final class ChatMsgObserver implements Observer {
    final LiveActivity activity;

    ChatMsgObserver(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void notifyChanged(Object data) {
        try {
            // Payloads of any other type are ignored without error.
            if ((data instanceof ChatMsgResponse)) {
                ChatMsgResponse cmr = (ChatMsgResponse) data;
                if (cmr != null) {
                    activity.glSurfaceView.queueEvent(new ChatMsgRunnable(this,cmr));
                }
            }
            return;
        } catch (Exception e) {
            // An exception thrown while queuing is logged here and is not passed back to the
            // notifier.
            AppLogger.logException(e);
        }
    }
}
