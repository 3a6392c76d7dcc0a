/*
 * Drives a countdown overlay on the live activity's liveTimeView. The image changes as the
 * activity's retryCount climbs from 1 to 4, and the view is hidden at 5. The handler reads the
 * shared retryCount field, not msg.what, so the count at handling time decides the image.
 */
package com.zalrador.aka.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zalrador.aka.R;

final class CountdownHandler extends Handler {
   final WantToLiveActivity activity;

   CountdownHandler(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      if(this.activity.retryCount == 1) {
         this.activity.liveTimeView.setImageResource(R.drawable.countdown4);
      } else if(this.activity.retryCount == 2) {
         this.activity.liveTimeView.setImageResource(R.drawable.countdown3);
      } else if(this.activity.retryCount == 3) {
         this.activity.liveTimeView.setImageResource(R.drawable.countdown2);
      } else if(this.activity.retryCount == 4) {
         this.activity.liveTimeView.setImageResource(R.drawable.countdown1);
      } else if(this.activity.retryCount == 5) {
         // On the fifth tick the overlay is hidden, and the timer and task are both cancelled so
         // no more ticks arrive. The count is then reset to 0, so a later countdown starts again
         // from countdown4.
         this.activity.liveTimeView.setVisibility(View.GONE);
         if(this.activity.clockTimer != null && this.activity.clockTask != null) {
            this.activity.clockTimer.cancel();
            this.activity.clockTask.cancel();
         }

         this.activity.retryCount = 0;
      }

      super.handleMessage(msg);
   }
}
