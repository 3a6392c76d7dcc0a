/*
 * Observer that picks out SendRocketResponse notifications and queues a SendRocketRunnable on
 * cocosView for each one, after writing a fixed line through Log.e. Every other object is ignored.
 */
package com.zalrador.aka.ui.activity;

import android.util.Log;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.SendRocketResponse;
import com.zalrador.aka.utils.AppLogger;

/**
 * Hands rocket notifications to the native scene on the renderer thread. Response fields are read
 * only when the queued task runs, not at notification time.
 */
final class AnchorSendRocketObserver implements Observer {
   final WantToLiveActivity activity;

   AnchorSendRocketObserver(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void notifyChanged(Object obj) {
      try {
         if(obj instanceof SendRocketResponse) {
            SendRocketResponse res = (SendRocketResponse)obj;
            // Never false, because instanceof has already excluded null.
            if(res != null) {
               Log.e("SendRocketResponse", "sendRocketObserver");
               this.activity.cocosView.queueEvent(new SendRocketRunnable(this, res));
            }
         }
      } catch (Exception e) {
         // Exceptions thrown while queuing are logged here rather than passed back to the
         // notifier.
         AppLogger.logException(e);
      }

   }
}
