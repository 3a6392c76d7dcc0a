/*
 * Shows the live-ended dialog when a kick-out response reports return code 0. Any other return
 * code is ignored. Exceptions during handling are logged and not rethrown.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.KickOutResponse;
import com.zalrador.aka.utils.AppLogger;

final class KickOutObserver2 implements Observer
{
    final LiveActivity2 activity;
    
    KickOutObserver2(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void notifyChanged(final Object o) {
        try {
            if (o instanceof KickOutResponse) {
                final KickOutResponse kickOutResponse = (KickOutResponse)o;
                if (kickOutResponse != null && kickOutResponse.getRet() == 0) {
                    LiveActivity2.showLiveEndDialog(this.activity);
                }
            }
        }
        catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }
}
