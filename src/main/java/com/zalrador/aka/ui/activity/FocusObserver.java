/*
 * Forwards follow notices from the server to the native renderer. Each FocusResponse is wrapped in
 * a FocusTask and queued on the GL render thread, with nothing changed locally. Exceptions raised
 * while queueing are logged through AppLogger.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.FocusResponse;
import com.zalrador.aka.utils.AppLogger;

final class FocusObserver implements Observer {
    final LiveActivity activity;

    FocusObserver(LiveActivity context) {
        activity = context;
    }
    @Override
    public final void notifyChanged(Object o) {
        try {
            if (o instanceof FocusResponse) {
                FocusResponse obj = (FocusResponse) o;
                if (obj != null) {
                    activity.glSurfaceView.queueEvent(new FocusTask(FocusObserver.this, obj));
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
