/*
 * Forwards one received chat message, with its sender's uid and the activity's room id, to the
 * native renderer.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.ChatMsgResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

  final class ChatMsgRunnable implements Runnable {
      final ChatMsgObserver chatMsgObserver;
      private final ChatMsgResponse chatResponse;

      ChatMsgRunnable(ChatMsgObserver chatMsgObserver, ChatMsgResponse chatMsgResponse) {
          this.chatMsgObserver = chatMsgObserver;
          this.chatResponse = chatMsgResponse;
      }

      @Override
      public final void run() {
          // ChatMsgObserver queues this through queueEvent, so the native call runs on the GL
          // surface's thread, not on the notifier's thread.
          Cocos2dxRenderer.nativeAddChatMsg(0, chatMsgObserver.activity.roomId, Integer.valueOf(chatResponse.getUid()), chatResponse.getMsg());
      }
  }
