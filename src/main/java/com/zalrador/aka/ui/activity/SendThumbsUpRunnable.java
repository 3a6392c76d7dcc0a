package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendThumbsUpPacket;
import com.zalrador.aka.tcp.TcpClient;

  /**
   * Sends one thumbs-up for the current room.
   */
  final class SendThumbsUpRunnable implements Runnable {
      final LiveActivity activity;

      SendThumbsUpRunnable(LiveActivity paramLiveActivity) {
          activity = paramLiveActivity;
      }

      @Override
      public final void run() {
          TcpClient.getInstance();
          byte[] arrayOfByte = SendThumbsUpPacket.encodeTokenPacket(activity.roomId);
          // Dropped without an error when disconnected.
          TcpClient.sendIfConnected(arrayOfByte);
      }
  }
