/*
 * Runs the native admin update for one room user. It converts the notification's uid and room id
 * strings to Integers and passes the flag character chosen by SetAdminObserver.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.SetAdminNotifyResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class SetAdminRunnable implements Runnable {
   private final SetAdminNotifyResponse response;
   private final char keyChar;
   final SetAdminObserver observer;

   SetAdminRunnable(SetAdminObserver observer, SetAdminNotifyResponse response, char keyChar) {
      this.observer = observer;
      this.response = response;
      this.keyChar = keyChar;
   }

   @Override
   public final void run() {
      // A non-numeric uid or room id throws NumberFormatException at this call.
      Cocos2dxRenderer.nativeSetAdmin(0, Integer.valueOf(this.response.getUid()), Integer.valueOf(this.response.getRoomid()), this.keyChar);
   }
}
