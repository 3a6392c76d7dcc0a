/*
 * Refreshes the room UI after login: it shows the charm count and hides the follow button when the
 * user is already followed.
 */
package com.zalrador.aka.ui.activity;

final class LoginUpdateUiRunnable implements Runnable {
   final AnchorLoginObserver observer;

   LoginUpdateUiRunnable(AnchorLoginObserver observer) {
      this.observer = observer;
   }

   @Override
   public final void run() {
      if(this.observer.activity.currentUserInfo != null) {
         this.observer.activity.jqNumberText.setText(String.valueOf(this.observer.activity.currentUserInfo.getCharm_num()));
         if(this.observer.activity.currentUserInfo.getIs_follow() == 1) {
            this.observer.activity.hideFollowButton();
         }
      }

      // The room user list is cleared and its adapter notified even when currentUserInfo is null.
      this.observer.activity.roomUsers.clear();
      this.observer.activity.topUserAdapter.notifyDataSetChanged();
   }
}
