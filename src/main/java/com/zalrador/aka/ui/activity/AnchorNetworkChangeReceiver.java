/*
 * Listens for connectivity broadcasts for WantToLiveActivity and refreshes the activity's
 * connectivityManager and networkInfo fields on each one. An available mobile network leads to
 * restartSocket, and Wi-Fi or Ethernet does nothing. A missing or unavailable network shows the
 * fail_to_net2 toast.
 */
package com.zalrador.aka.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.MiscUtils;

/**
 * Reacts to connectivity broadcasts. A mobile network triggers a socket restart, and having no
 * available network shows a toast.
 */
final class AnchorNetworkChangeReceiver extends BroadcastReceiver {
   final WantToLiveActivity activity;

   AnchorNetworkChangeReceiver(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // Other actions are ignored. getAction must be non-null, or equals throws
      // NullPointerException.
      if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
         // The manager and network info are stored on the activity, so other code sees the latest
         // state after each broadcast.
         this.activity.connectivityManager = (ConnectivityManager)this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
         this.activity.networkInfo = this.activity.connectivityManager.getActiveNetworkInfo();
         // Wi-Fi and Ethernet do not restart the socket; only TYPE_MOBILE does.
         if(this.activity.networkInfo != null && this.activity.networkInfo.isAvailable()) {
            // The Wi-Fi branch is empty, so a Wi-Fi network passes through with no restart and no
            // toast.
            if(this.activity.networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            } else if(this.activity.networkInfo.getType() != ConnectivityManager.TYPE_ETHERNET) {
               // Any other available type that is not mobile also falls through without action.
               if(this.activity.networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                  this.activity.restartSocket();
               }
            }
         } else {
            MiscUtils.showToast(context, this.activity.getString(R.string.fail_to_net2));
         }
      }

   }
}
