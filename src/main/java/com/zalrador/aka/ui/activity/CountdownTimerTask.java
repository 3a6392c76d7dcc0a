/*
 * Timer task for one countdown tick: it increments the activity's retryCount and posts a message
 * carrying the new count to the activity's tickHandler.
 */
package com.zalrador.aka.ui.activity;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTimerTask extends TimerTask {
   final WantToLiveActivity activity;

   CountdownTimerTask(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      ++this.activity.retryCount;
      Message message = new Message();
      message.what = this.activity.retryCount;
      // Posting through the handler moves the follow-up work off the Timer's background thread.
      this.activity.tickHandler.sendMessage(message);
   }
}
