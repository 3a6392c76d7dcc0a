package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendThumbsUpPacket;
import com.zalrador.aka.tcp.TcpClient;

final class SendThumbsUpTask2 implements Runnable {

  final WantToLiveActivity activity;

  SendThumbsUpTask2(WantToLiveActivity activity) {
    this.activity = activity;

  }

  @Override
  public void run() {
    TcpClient client = TcpClient.getInstance();
    // roomId is read at run time, not when the task is created.
    client.sendIfConnected(SendThumbsUpPacket.encodeTokenPacket(activity.roomId));
  }
}
