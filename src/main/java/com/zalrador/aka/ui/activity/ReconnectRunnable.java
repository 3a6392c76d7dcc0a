package com.zalrador.aka.ui.activity;

import android.util.Log;

import com.zalrador.aka.tcp.TcpClient;

  /**
   * Reopens the chat socket with the activity's current host and port.
   */
  final class ReconnectRunnable implements Runnable {
      final LiveActivity activity;

      ReconnectRunnable(LiveActivity paramLiveActivity) {
          activity = paramLiveActivity;
      }

      @Override
      public final void run() {
          // The old connection is closed before reconfiguring, so two sockets never coexist.
          TcpClient.getInstance().disconnect();
          TcpClient.getInstance();
          TcpClient localTcpClient = TcpClient.configure(activity.slotHost, activity.slotPort);
          // The listener is set before connect so the first callbacks reach the activity.
          localTcpClient.setListener(activity);
          Log.e("sym", "setNeed_retry---true");
          localTcpClient.connect();
      }
  }
