/*
 * Calls nativeInitLayout from the cocos view's event queue, passing the activity's room id,
 * appFace, two zeros and the logged-in uid parsed to an int.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.login.UserLoginInfo;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class InitLayoutCheckRunnable implements Runnable {
   final InitLayoutRunnable runnable;

   InitLayoutCheckRunnable(InitLayoutRunnable runnable) {
      this.runnable = runnable;
   }

   @Override
   public final void run() {
      // retry shortly until the native layout reports it is ready
      if(!Cocos2dxRenderer.nativeInitLayout(this.runnable.activity.roomId, this.runnable.activity.appFace, 0, 0, Integer.parseInt(UserLoginInfo.getInstance().getUid()))) {
         // When the native call returns false, the activity's initRunnable is reposted after 5 ms,
         // so the check repeats until it succeeds.
         this.runnable.activity.delayHandler.postDelayed(this.runnable.activity.initRunnable, 5L);
      }
   }
}
