/*
 * Forwards rocket notices to the native renderer. Each SendRocketResponse is logged at error level
 * and queued on the GL render thread inside a SendRocketTask. Nothing on the activity changes
 * here, and any exception raised while queueing is logged through AppLogger.
 */
package com.zalrador.aka.ui.activity;

import android.util.Log;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.SendRocketResponse;
import com.zalrador.aka.utils.AppLogger;

final class SendRocketObserver implements Observer {
    final LiveActivity activity;

    SendRocketObserver(LiveActivity context) {
        activity = context;
    }

    @Override
    public final void notifyChanged(Object o) {
        try {
            if (o instanceof SendRocketResponse) {
                SendRocketResponse obj = (SendRocketResponse) o;
                if (obj != null) {
                    Log.e("SendRocketResponse", "sendRocketObserver");
                    activity.glSurfaceView.queueEvent(new SendRocketTask(SendRocketObserver.this, obj));
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
