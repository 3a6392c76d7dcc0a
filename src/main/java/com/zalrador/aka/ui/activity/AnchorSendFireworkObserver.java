/*
 * Observer that reacts only to SendFireworkResponse. It queues a SendFireworkRunnable on cocosView
 * so the work runs on the view's event queue. Other notifications are ignored, and any exception
 * is logged through AppLogger.
 */
package com.zalrador.aka.ui.activity;

import android.util.Log;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.SendFireworkResponse;
import com.zalrador.aka.utils.AppLogger;

/**
 * Queues firework notifications to the native scene. The Log.e line fires for every firework, not
 * only on failure.
 */
final class AnchorSendFireworkObserver implements Observer {
   final WantToLiveActivity activity;

   AnchorSendFireworkObserver(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void notifyChanged(Object obj) {
      try {
         if(obj instanceof SendFireworkResponse) {
            SendFireworkResponse res = (SendFireworkResponse)obj;
            // Always true here, since instanceof has already excluded null.
            if(res != null) {
               Log.e("SendFireworkResponse", "sendFireworkObserver");
               this.activity.cocosView.queueEvent(new SendFireworkRunnable(this, res));
            }
         }
      } catch (Exception e) {
         AppLogger.logException(e);
      }

   }
}
