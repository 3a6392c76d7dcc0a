/*
 * Holds the WantToLiveActivity it was built for, though notifyChanged reads neither that field nor
 * its argument.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.utils.AppLogger;

/**
 * Observer for ScrollMsgErrorResponse notifications; no state is changed for any object passed in.
 */
final class AnchorScrollMsgErrorObserver implements Observer {
   final WantToLiveActivity activity;

   AnchorScrollMsgErrorObserver(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void notifyChanged(Object obj) {
      try {
      } catch (Exception e) {
         AppLogger.logException(e);
      }

   }
}
