package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.ChatMsgResponse;
import com.zalrador.aka.utils.AppLogger;

/**
 * Forwards incoming chat messages to the native renderer.
 */
final class ChatMsgObserver implements Observer {
    final LiveActivity activity;

    ChatMsgObserver(LiveActivity paramLiveActivity) {
        activity = paramLiveActivity;
    }

    @Override
    public final void notifyChanged(Object paramObject) {
        try {
            // Objects that are not a ChatMsgResponse are ignored.
            if ((paramObject instanceof ChatMsgResponse)) {
                ChatMsgResponse cmr = (ChatMsgResponse) paramObject;
                if (cmr != null) {
                    // queueEvent runs the native call on the GL render thread, not on this
                    // caller's thread.
                    activity.glSurfaceView.queueEvent(new ChatMsgRunnable(this,cmr));
                }
            }
            return;
        } catch (Exception localException) {
            // Any exception is logged and dropped so the notifying source keeps running.
            AppLogger.logException(localException);
        }
    }
}
