package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.ChatMsgResponse;
import com.zalrador.aka.utils.AppLogger;

/**
 * Queues every chat message to the native scene. Unlike scroll messages, the sender is not
 * filtered and the room user list is not checked.
 */
final class ChatMsgObserver3 implements Observer {
   final WantToLiveActivity activity;

   ChatMsgObserver3(WantToLiveActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void notifyChanged(Object obj) {
      try {
         if(obj instanceof ChatMsgResponse) {
            ChatMsgResponse res = (ChatMsgResponse)obj;
            if(res != null) {
               this.activity.cocosView.queueEvent(new ChatMsgRunnable2(this, res));
            }
         }
      } catch (Exception e) {
         AppLogger.logException(e);
      }

   }
}
