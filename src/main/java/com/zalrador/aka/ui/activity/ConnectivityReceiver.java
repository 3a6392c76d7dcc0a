/*
 * Reacts to connectivity-change broadcasts by reading the active network into the activity's
 * connectivityManager and networkInfo fields and choosing what to play. On Wi-Fi or Ethernet the
 * live player is restarted, but only if PlayerService reports OFFLINE. On mobile data a network
 * dialog is shown. With no usable network the user gets a toast and the offline player starts.
 */
package com.zalrador.aka.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zalrador.aka.R;
import com.zalrador.aka.ffmpeg.ui.service.PlayerService;
import com.zalrador.aka.utils.MiscUtils;

final class ConnectivityReceiver extends BroadcastReceiver
{
    final LiveActivity2 activity;
    
    ConnectivityReceiver(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            // The fields are refreshed on each broadcast, so other activity code that reads them
            // sees the latest network.
            this.activity.connectivityManager = (ConnectivityManager)this.activity.getSystemService("connectivity");
            this.activity.networkInfo = this.activity.connectivityManager.getActiveNetworkInfo();
            // A null or unavailable network falls through to the offline branch; an available
            // network of any other type (neither Wi-Fi, Ethernet nor mobile) takes no action.
            if (this.activity.networkInfo != null && this.activity.networkInfo.isAvailable()) {
                // 1 = Wi-Fi, 9 = Ethernet, 0 = mobile
                if (this.activity.networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (PlayerService.mState == PlayerService.State.OFFLINE) {
                        LiveActivity2.startPlayer(this.activity);
                    }
                }
                else if (this.activity.networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    if (PlayerService.mState == PlayerService.State.OFFLINE) {
                        LiveActivity2.startPlayer(this.activity);
                    }
                }
                else if (this.activity.networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Unlike Wi-Fi and Ethernet, this branch ignores the player state and shows
                    // the dialog on every mobile-data change.
                    LiveActivity2.showNetworkDialog(this.activity);
                }
            }
            else {
                MiscUtils.showToast(context, this.activity.getString(R.string.fail_to_net2));
                this.activity.startOfflinePlayer();
            }
        }
    }
}
