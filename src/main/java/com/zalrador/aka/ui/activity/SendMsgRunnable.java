/*
 * Encodes a chat message for the activity's room and sends it through the static sendIfConnected.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendMsgPacket;
import com.zalrador.aka.tcp.TcpClient;

  final class SendMsgRunnable implements Runnable {
      final LiveActivity activity;
      private final String message;

      SendMsgRunnable(LiveActivity activity, String message) {
          this.activity = activity;
          this.message = message;
      }

      @Override
      public final void run() {
          TcpClient.getInstance();
          // The message string is passed as given; SendMsgPacket does the encoding.
          byte[] packet = SendMsgPacket.encodePacket(activity.roomId, this.message);
          TcpClient.sendIfConnected(packet);
      }
  }
