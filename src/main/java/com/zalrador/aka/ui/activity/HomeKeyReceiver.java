package com.zalrador.aka.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Watches system-dialog close events and passes on only the recent-apps case.
 */
final class HomeKeyReceiver extends BroadcastReceiver
{
  final LiveActivity activity;
  String reasonExtraKey;
  String homeKeyReason;
  String recentAppsReason;

  HomeKeyReceiver(LiveActivity paramLiveActivity)
  {
    this.activity = paramLiveActivity;
    this.reasonExtraKey = "reason";
    this.homeKeyReason = "homekey";
    this.recentAppsReason = "recentapps";
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    if (paramIntent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
      String str = paramIntent.getStringExtra(this.reasonExtraKey);
      // Only the "recentapps" reason sends the broadcast; a home-key press or any other reason
      // does nothing.
      if (!TextUtils.equals(str, this.homeKeyReason) && TextUtils.equals(str, this.recentAppsReason)) {
        Intent localIntent = new Intent();
        // Other components listening for this action react to the surface change.
        localIntent.setAction("cocos2d_surface_change");
        activity.sendBroadcast(localIntent);
      }
    }
  }
}
