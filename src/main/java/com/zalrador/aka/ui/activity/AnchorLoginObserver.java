/*
 * The reply's master is stored on the activity first. Only ret 0 with a non-null master then goes
 * through the session steps in order: reset the pending count, start ping, show the user list, set
 * the away state, store the barrage flag, and queue the scene and UI steps.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.LoginReceiveResponse;
import com.zalrador.aka.utils.AppLogger;

/**
 * Handles the room login reply. On success it stores the master info, starts ping, updates the
 * away state and enters the room in both the native scene and the UI.
 */
final class AnchorLoginObserver implements Observer {
   final WantToLiveActivity activity;

   AnchorLoginObserver(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void notifyChanged(Object obj) {
      try {
         if(obj instanceof LoginReceiveResponse) {
            LoginReceiveResponse res = (LoginReceiveResponse)obj;
            // Assigned before the ret check, so a failed login still overwrites currentUserInfo
            // with the master carried by the reply.
            this.activity.currentUserInfo = res.getMaster();
            if(res.getRet() == 0) {
               this.activity.currentUserInfo = res.getMaster();
               if(this.activity.currentUserInfo != null) {
                  // Reset before startPing, so the count starts from 0 for this login.
                  this.activity.pendingCount = 0;
                  this.activity.startPing();
                  this.activity.setRoomUserListViewDisplay();
                  // Away state is only touched when the master is online; offline leaves the
                  // layout as it was.
                  if(this.activity.currentUserInfo.getIs_online() != 0) {
                     // Example: an online master with master_in_room 0 is shown as away, and any
                     // other value, such as 1, clears the away state.
                     if(this.activity.currentUserInfo.getMaster_in_room() == 0) {
                        this.activity.masterLayout.setOffline(true);
                     } else {
                        this.activity.masterLayout.setOffline(false);
                     }
                  }

                  // Stored in the UserLoginInfo singleton, so the flag outlives this activity.
                  UserLoginInfo.getInstance().setBarrage_free(this.activity.currentUserInfo.getBarrage_free());
                  // Both runnables take this observer and reach the activity through it. The scene
                  // step runs on the cocos view's queue and the UI step on the main thread.
                  this.activity.cocosView.queueEvent(new LoginEnterRoomRunnable(this));
                  this.activity.runOnUiThread(new LoginUpdateUiRunnable(this));
               }
            } else if(res.getRet() == -1) {
               res.getError_id();
            }
         }
      } catch (Exception e) {
         // An exception from any step, such as startPing, is logged, and the steps after it are
         // skipped.
         AppLogger.logException(e);
      }

   }
}
