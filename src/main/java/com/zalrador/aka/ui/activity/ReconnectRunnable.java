/*
 * Drops the current TCP connection, configures the client for the activity's slot host and port,
 * makes the activity its listener, and connects again.
 */
package com.zalrador.aka.ui.activity;

import android.util.Log;

import com.zalrador.aka.tcp.TcpClient;

  final class ReconnectRunnable implements Runnable {
      final LiveActivity activity;

      ReconnectRunnable(LiveActivity activity) {
          this.activity = activity;
      }

      @Override
      public final void run() {
          // The old connection is closed before configure sets the new address and connect opens
          // it.
          TcpClient.getInstance().disconnect();
          TcpClient.getInstance();
          TcpClient client = TcpClient.configure(activity.slotHost, activity.slotPort);
          client.setListener(activity);
          Log.e("sym", "setNeed_retry---true");
          client.connect();
      }
  }
