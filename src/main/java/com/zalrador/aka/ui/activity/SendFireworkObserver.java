/*
 * Forwards firework notices to the native renderer. Each SendFireworkResponse is logged at error
 * level and wrapped in a SendFireworkTask queued on the GL render thread. The response is passed
 * on as received and nothing is stored on the activity; exceptions are logged through AppLogger.
 */
package com.zalrador.aka.ui.activity;

import android.util.Log;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.SendFireworkResponse;
import com.zalrador.aka.utils.AppLogger;

final class SendFireworkObserver implements Observer {
    final LiveActivity activity;

    SendFireworkObserver(LiveActivity context) {
        activity = context;
    }

    @Override
    public final void notifyChanged(Object o) {
        try {
            if (o instanceof SendFireworkResponse) {
                SendFireworkResponse obj = (SendFireworkResponse) o;
                if (obj != null) {
                    Log.e("SendFireworkResponse", "sendFireworkObserver");
                    activity.glSurfaceView.queueEvent(new SendFireworkTask(SendFireworkObserver.this, obj));
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
