/*
 * Its only job is calling the activity's toggleCamera, so a camera switch can be posted or
 * scheduled.
 */
package com.zalrador.aka.ui.activity;

final class RefreshRunnable implements Runnable {
   final WantToLiveActivity activity;

   RefreshRunnable(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.toggleCamera();
   }
}
