/*
 * Replays a received firework event in the native engine, passing all thirteen response fields
 * straight through.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.SendFireworkResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class SendFireworkRunnable implements Runnable {
   private final SendFireworkResponse response;
   final AnchorSendFireworkObserver observer;

   SendFireworkRunnable(AnchorSendFireworkObserver observer, SendFireworkResponse response) {
      this.observer = observer;
      this.response = response;
   }

   @Override
   public final void run() {
      // The arguments are positional, so the getter order must match the native parameter order.
      // No field is checked or converted on the way.
      Cocos2dxRenderer.nativeSendFireWork(this.response.getRid(), this.response.getNid(), this.response.getHsg(), this.response.getRmg(), this.response.getRmn(), this.response.getPsm(), this.response.getSad(), this.response.getSlt(), this.response.getTig(), this.response.getTtm(), this.response.getSnn(), this.response.getRnn(), this.response.getRaf());
   }
}
