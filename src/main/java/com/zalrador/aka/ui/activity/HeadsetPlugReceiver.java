/*
 * Tracks whether a headset is plugged in by reading the broadcast's integer state extra and
 * storing the result on the shared CameraManager instance.
 */
package com.zalrador.aka.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalrador.aka.base.ui.view.CameraManager;

final class HeadsetPlugReceiver extends BroadcastReceiver {
   final WantToLiveActivity activity;

   HeadsetPlugReceiver(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // Intents without a state extra are ignored. State 0 marks the headset unplugged and 1
      // plugged; any other value leaves the CameraManager flag unchanged.
      if(intent.hasExtra("state")) {
         if(intent.getIntExtra("state", 0) == 0) {
            Log.d("audios", "-------------拔出------------------");
            CameraManager.getInstance().setHeadsetPlugged(false);
         } else if(intent.getIntExtra("state", 0) == 1) {
            Log.d("audios", "-------------插入------------------");
            CameraManager.getInstance().setHeadsetPlugged(true);
         }
      }

   }
}
