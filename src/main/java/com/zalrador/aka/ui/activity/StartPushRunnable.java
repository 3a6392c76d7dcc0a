package com.zalrador.aka.ui.activity;

import com.zalrador.aka.ffmpeg.StartVideo;
import com.zalrador.aka.render.SingleStepFilter;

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
      // The camera frames, through the beautify filter, go to the encoder and on to the push.
      this.activity.cameraRenderer.setFilter(new SingleStepFilter(this.activity));
      this.activity.cameraRenderer.startCamera();
   }
}
