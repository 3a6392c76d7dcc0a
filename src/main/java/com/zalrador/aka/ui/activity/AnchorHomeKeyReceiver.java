/*
 * Broadcast receiver tied to one activity. onReceive reads the reason extra of a
 * system-dialog-close broadcast, and then either ends the live session or asks the cocos surface
 * to refresh by sending another broadcast.
 */
package com.zalrador.aka.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalrador.aka.tcp.TcpClient;

/**
 * Watches the CLOSE_SYSTEM_DIALOGS reason. The home key kills the process and drops the TCP
 * connection; recent apps broadcasts a cocos surface change.
 */
final class AnchorHomeKeyReceiver extends BroadcastReceiver {
   final WantToLiveActivity activity;
   /**
    * Reasons are compared with TextUtils.equals, so a missing reason extra (null) matches neither
    * key and nothing happens.
    */
   String reasonKey = "reason";
   String homeKey = "homekey";
   String recentAppsKey = "recentapps";

   AnchorHomeKeyReceiver(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      if(intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
         String reason = intent.getStringExtra(this.reasonKey);
         if(TextUtils.equals(reason, this.homeKey)) {
            this.activity.killProcess();
            // Reconnect is switched off before disconnect is called.
            TcpClient.getInstance().setReconnect(false);
            TcpClient.getInstance().disconnect();
         } else if(TextUtils.equals(reason, this.recentAppsKey)) {
            // The surface-change intent has no extras and is sent through the activity's context.
            Intent reopen = new Intent();
            reopen.setAction("cocos2d_surface_change");
            this.activity.sendBroadcast(reopen);
         }
      }

   }
}
