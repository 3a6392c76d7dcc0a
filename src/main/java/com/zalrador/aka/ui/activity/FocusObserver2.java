/*
 * Observer that passes follow responses to the Cocos GL thread, where FocusTask2 updates the
 * native scene. Any exception while handling is logged and not rethrown.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.FocusResponse;
import com.zalrador.aka.utils.AppLogger;

final class FocusObserver2 implements Observer
{
    final LiveActivity2 activity;
    
    FocusObserver2(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void notifyChanged(final Object o) {
        try {
            if (o instanceof FocusResponse) {
                final FocusResponse focusResponse = (FocusResponse)o;
                if (focusResponse != null) {
                    this.activity.cocosView.queueEvent(new FocusTask2(this, focusResponse));
                }
            }
        }
        catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }
}
