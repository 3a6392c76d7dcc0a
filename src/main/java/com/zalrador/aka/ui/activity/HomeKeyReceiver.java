/*
 * Watches system close-dialogs broadcasts. When the reason extra is recentapps, it sends a
 * cocos2d_surface_change broadcast from the activity; a home key press sends nothing.
 */
package com.zalrador.aka.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

final class HomeKeyReceiver extends BroadcastReceiver
{
  final LiveActivity activity;
  /**
   * The extra key and reason strings are set once in the constructor and compared with
   * TextUtils.equals, which also accepts null.
   */
  String reasonExtraKey;
  String homeKeyReason;
  String recentAppsReason;

  HomeKeyReceiver(LiveActivity activity)
  {
    this.activity = activity;
    this.reasonExtraKey = "reason";
    this.homeKeyReason = "homekey";
    this.recentAppsReason = "recentapps";
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
      String reason = intent.getStringExtra(this.reasonExtraKey);
      // Only the recentapps reason passes this test; homekey and a missing extra (null) both fall
      // through without a broadcast.
      if (!TextUtils.equals(reason, this.homeKeyReason) && TextUtils.equals(reason, this.recentAppsReason)) {
        Intent broadcast = new Intent();
        broadcast.setAction("cocos2d_surface_change");
        activity.sendBroadcast(broadcast);
      }
    }
  }
}
