package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendMsgPacket;
import com.zalrador.aka.tcp.TcpClient;

  /**
   * Sends a chat message to the current room.
   */
  final class SendMsgRunnable implements Runnable {
      final LiveActivity activity;
      private final String message;

      SendMsgRunnable(LiveActivity paramLiveActivity, String paramString) {
          this.activity = paramLiveActivity;
          this.message = paramString;
      }

      @Override
      public final void run() {
          TcpClient.getInstance();
          byte[] arrayOfByte = SendMsgPacket.encodePacket(activity.roomId, this.message);
          // When the socket is down, the message is dropped without an error.
          TcpClient.sendIfConnected(arrayOfByte);
      }
  }
