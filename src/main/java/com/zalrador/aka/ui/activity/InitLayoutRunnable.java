/*
 * Hands the layout check to the cocos view's queueEvent, so the native init call runs on the
 * thread that serves that view's queue.
 */
package com.zalrador.aka.ui.activity;

final class InitLayoutRunnable implements Runnable {
   final WantToLiveActivity activity;

   InitLayoutRunnable(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.cocosView.queueEvent(new InitLayoutCheckRunnable(this));
   }
}
