/*
 * Shows the live-ended dialog when an off-broadcast response has return code 0. Other return codes
 * are ignored, and exceptions are logged and not rethrown.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.OffBroadResponse;
import com.zalrador.aka.utils.AppLogger;

final class OffBroadObserver implements Observer
{
    final LiveActivity2 activity;
    
    OffBroadObserver(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void notifyChanged(final Object o) {
        try {
            if (o instanceof OffBroadResponse) {
                final OffBroadResponse offBroadResponse = (OffBroadResponse)o;
                if (offBroadResponse != null && offBroadResponse.getRet() == 0) {
                    LiveActivity2.showLiveEndDialog(this.activity);
                }
            }
        }
        catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }
}
