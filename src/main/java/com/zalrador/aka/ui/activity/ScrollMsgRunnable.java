/*
 * Forwards a received scroll message to the native engine. It passes 0, the activity's room id,
 * the sender uid converted with Integer.valueOf, and the message text.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.ScrollMsgResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class ScrollMsgRunnable implements Runnable {
   private final ScrollMsgResponse response;
   final AnchorScrollMsgObserver observer;

   ScrollMsgRunnable(AnchorScrollMsgObserver observer, ScrollMsgResponse response) {
      this.observer = observer;
      this.response = response;
   }

   @Override
   public final void run() {
      Cocos2dxRenderer.nativeSendScrollMsg(0, this.observer.activity.roomId, Integer.valueOf(this.response.getUid()), this.response.getMsg());
   }
}
