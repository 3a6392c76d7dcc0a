/*
 * Ends the live view when the server reports that the broadcast is off. Only a response with ret 0
 * calls activity.onLiveOff; other values are ignored. onLiveOff runs on whichever thread delivers
 * the notification, and any exception is logged through AppLogger.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.OffBroadResponse;
import com.zalrador.aka.utils.AppLogger;

final class OffBroadcastObserver implements Observer {
    final LiveActivity activity;

    OffBroadcastObserver(LiveActivity context) {
        activity = context;
    }

    @Override
    public final void notifyChanged(Object object) {
        try {
            if (object instanceof OffBroadResponse) {
                OffBroadResponse receiveResponse = (OffBroadResponse) object;
                if (receiveResponse != null && receiveResponse.getRet() == 0) {
                    activity.onLiveOff();
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
