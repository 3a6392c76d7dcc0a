/*
 * Sends a thumbs-up packet for the activity's current room; the packet carries only the room id
 * and no count.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendThumbsUpPacket;
import com.zalrador.aka.tcp.TcpClient;

  final class SendThumbsUpRunnable implements Runnable {
      final LiveActivity activity;

      SendThumbsUpRunnable(LiveActivity activity) {
          this.activity = activity;
      }

      @Override
      public final void run() {
          TcpClient.getInstance();
          byte[] packet = SendThumbsUpPacket.encodeTokenPacket(activity.roomId);
          TcpClient.sendIfConnected(packet);
      }
  }
