/*
 * Receives notifications for the live activity and checks for a ScrollMsgErrorResponse. Other
 * objects are ignored, and any exception is logged through AppLogger.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.ScrollMsgErrorResponse;
import com.zalrador.aka.utils.AppLogger;

final class ScrollMsgErrorObserver implements Observer {
    final LiveActivity activity;

    ScrollMsgErrorObserver(LiveActivity context) {
        activity = context;
    }

    @Override
    public final void notifyChanged(Object o) {
        try {
            if (o instanceof ScrollMsgErrorResponse) {
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
