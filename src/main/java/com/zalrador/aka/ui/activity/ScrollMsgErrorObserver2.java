/*
 * Observer for scroll-message errors. Its notifyChanged does nothing with the object it is passed,
 * so these notifications leave the activity unchanged.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.utils.AppLogger;

final class ScrollMsgErrorObserver2 implements Observer
{
    final LiveActivity2 activity;
    
    ScrollMsgErrorObserver2(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void notifyChanged(final Object o) {
        try {
        }
        catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }
}
