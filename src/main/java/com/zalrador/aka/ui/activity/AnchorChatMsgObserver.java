/*
 * notifyChanged checks the type and queues an AnchorChatMsgRunnable on the activity's cocos view,
 * so the native call runs on the view's own event queue rather than the notifying thread.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.ChatMsgResponse;
import com.zalrador.aka.utils.AppLogger;

/**
 * Queues every chat message to the native scene. Unlike scroll messages, the sender is not
 * filtered and the room user list is not checked.
 */
final class AnchorChatMsgObserver implements Observer {
   final WantToLiveActivity activity;

   AnchorChatMsgObserver(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void notifyChanged(Object obj) {
      // An exception raised while queueing is logged here and does not reach the caller.
      try {
         if(obj instanceof ChatMsgResponse) {
            ChatMsgResponse res = (ChatMsgResponse)obj;
            if(res != null) {
               this.activity.cocosView.queueEvent(new AnchorChatMsgRunnable(this, res));
            }
         }
      } catch (Exception e) {
         AppLogger.logException(e);
      }

   }
}
