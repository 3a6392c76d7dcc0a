package com.zalrador.aka.ui.activity;

import com.zalrador.aka.ffmpeg.StartVideo;

final class StartPushRunnable implements Runnable {
   final WantToLiveActivity activity;

   StartPushRunnable(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      StartVideo.getInstance().SetMode(true);
      // Mode is set before PushFlow starts pushing to anchorLive's RTMP address.
      StartVideo.getInstance().PushFlow(this.activity.anchorLive.getRtmp(), true);
   }
}
