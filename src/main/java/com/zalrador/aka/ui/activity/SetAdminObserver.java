/*
 * Handles admin-status notifications. It updates the matching room user's is_admin value and
 * queues a SetAdminRunnable on the cocos view with a character flag. Objects of other types are
 * ignored, and any exception raised while handling one is logged rather than thrown.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.SetAdminNotifyResponse;
import com.zalrador.aka.utils.AppLogger;

final class SetAdminObserver implements Observer {
   final WantToLiveActivity activity;

   SetAdminObserver(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void notifyChanged(Object obj) {
      try {
         if(obj instanceof SetAdminNotifyResponse) {
            SetAdminNotifyResponse res = (SetAdminNotifyResponse)obj;
            RoomUserInfo troomUserInfo = this.activity.findRoomUser(Integer.valueOf(res.getUid()));
            // A user missing from the room list still gets the native update queued below.
            if(troomUserInfo != null) {
               troomUserInfo.setIs_admin(Integer.valueOf(res.getC_is_admin()));
            }

            // The flag is 48 cast to char, which is '0', unless c_is_admin equals "1"; then it is
            // 49, which is '1'.
            int flag = 48;
            if(res.getC_is_admin().equals("1")) {
               flag = 49;
            }

            if(res != null) {
               this.activity.cocosView.queueEvent(new SetAdminRunnable(this, res, (char)flag));
            }
         }
      } catch (Exception e) {
         AppLogger.logException(e);
      }

   }
}
