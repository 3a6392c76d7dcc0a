/*
 * Deferred native call that adds one chat message to the room's Cocos scene. It reads the room id
 * from the activity when it runs, not when it is queued.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.ChatMsgResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class AnchorChatMsgRunnable implements Runnable {
   private final ChatMsgResponse response;
   /**
    * Kept only to reach the activity through observer.activity.
    */
   final AnchorChatMsgObserver observer;

   AnchorChatMsgRunnable(AnchorChatMsgObserver observer, ChatMsgResponse response) {
      this.observer = observer;
      this.response = response;
   }

   @Override
   public final void run() {
      // A non-numeric uid throws here on the renderer thread, outside the observer's try block.
      Cocos2dxRenderer.nativeAddChatMsg(0, this.observer.activity.roomId, Integer.valueOf(this.response.getUid()), this.response.getMsg());
   }
}
