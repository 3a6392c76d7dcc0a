/*
 * Passes a received rocket event to the native engine: sender name, room id, receiver name and
 * seconds, taken unchanged from the response in that order.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.SendRocketResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class SendRocketRunnable implements Runnable {
   private final SendRocketResponse response;
   final AnchorSendRocketObserver observer;

   SendRocketRunnable(AnchorSendRocketObserver observer, SendRocketResponse response) {
      this.observer = observer;
      this.response = response;
   }

   @Override
   public final void run() {
      Cocos2dxRenderer.nativeSendRocket(this.response.getSendName(), this.response.getRoomid(), this.response.getReceName(), this.response.getSeconds());
   }
}
