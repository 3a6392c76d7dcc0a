/*
 * On message 300, takes one user from the activity's pendingUsers and shows a gift banner for that
 * user. It then reschedules itself after 10 ms, so polling continues even while the list is empty.
 */
package com.zalrador.aka.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.zalrador.aka.bean.RoomUserInfo;

final class UserQueueHandler extends Handler {
   final WantToLiveActivity activity;

   UserQueueHandler(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      switch(msg.what) {
      case 300:
         this.activity.messageHandler.removeMessages(300);
         if(this.activity.pendingUsers.size() > 0) {
            RoomUserInfo user = this.activity.pendingUsers.get(0);
            // Taking index 0 each time serves pending users in first-in, first-out order.
            this.activity.pendingUsers.remove(0);
            this.activity.showGiftBanner(user);
         }

         this.sendEmptyMessageDelayed(300, 10L);
      default:
      }
   }
}
