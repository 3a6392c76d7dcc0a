package com.zalrador.aka.ui.activity;

import com.zalrador.aka.tcp.TcpClient;

final class ConnectServerTask implements Runnable {
  final WantToLiveActivity activity;

  ConnectServerTask(WantToLiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Uses the slotServerIp and slotPort set by AnchorServerConfigCallback. The listener is set before
    // connect is called.
    TcpClient client = TcpClient.getInstance().configure(activity.slotServerIp, activity.slotPort);
    client.setListener(activity);
    client.connect();
  }
}
