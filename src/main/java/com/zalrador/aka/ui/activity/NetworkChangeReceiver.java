/*
 * Reacts to connectivity broadcasts. It refreshes the activity's ConnectivityManager and
 * NetworkInfo, then picks a playback action by network type. Wi-Fi or Ethernet restarts playback
 * only while PlayerService reports OFFLINE. Mobile data shows the network dialog instead. No
 * usable network shows a toast and starts the offline service.
 */
package com.zalrador.aka.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zalrador.aka.R;
import com.zalrador.aka.ffmpeg.ui.service.PlayerService;
import com.zalrador.aka.utils.MiscUtils;

  final class NetworkChangeReceiver extends BroadcastReceiver {
    final LiveActivity activity;

    NetworkChangeReceiver(LiveActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
        // The manager and the network info are stored on the activity, so other code sees the
        // latest network state after each broadcast.
        activity.connectivityManager = (ConnectivityManager)activity.getSystemService("connectivity");
        activity.networkInfo = activity.connectivityManager.getActiveNetworkInfo();

        // A null NetworkInfo means there is no active network, and it takes the else branch just
        // like an unavailable one.
        if ((activity.networkInfo != null) && (activity.networkInfo.isAvailable())) {
          if (activity.networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
              // When playback is not OFFLINE, the change does nothing, so a stream that is already
              // running is not restarted.
              if (PlayerService.mState == PlayerService.State.OFFLINE) {
                  activity.startPlayback();
              }
          }
          else if (activity.networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
              if (PlayerService.mState == PlayerService.State.OFFLINE) {
                  activity.startPlayback();
              }
          }
          else if (activity.networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            activity.showNetworkDialog();
          }
        }
        else {
          MiscUtils.showToast(context, activity.getString(R.string.fail_to_net2));
          activity.startOfflineService();
        }
      }
    }
  }
