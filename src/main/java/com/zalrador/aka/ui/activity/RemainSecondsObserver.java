/*
 * Forwards remaining-seconds notices to the native renderer. Each RemainSecondsResponse is logged
 * at error level and wrapped in a RemainSecondsTask queued on the GL render thread. Nothing is
 * stored on the activity, and exceptions are logged through AppLogger.
 */
package com.zalrador.aka.ui.activity;

import android.util.Log;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.RemainSecondsResponse;
import com.zalrador.aka.utils.AppLogger;

final class RemainSecondsObserver implements Observer {
    final LiveActivity activity;

    RemainSecondsObserver(LiveActivity context) {
        activity = context;
    }

    @Override
    public final void notifyChanged(Object o) {
        try {
            if (o instanceof RemainSecondsResponse) {
                RemainSecondsResponse obj = (RemainSecondsResponse) o;
                if (obj != null) {
                    Log.e("RemainSecondsResponse", "RemainSecondsResponse");
                    activity.glSurfaceView.queueEvent(new RemainSecondsTask(RemainSecondsObserver.this, obj));
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
