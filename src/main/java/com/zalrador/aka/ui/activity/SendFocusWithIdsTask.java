/*
 * Runnable like SendFocusTask, but both ids are given at construction. It encodes a
 * SendFocusPacket from firstId and secondId, in that order, and sends it only if TcpClient is
 * connected.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendFocusPacket;
import com.zalrador.aka.tcp.TcpClient;

final class SendFocusWithIdsTask implements Runnable {
  final WantToLiveActivity activity;
  private final int firstId;
  private final int secondId;

  SendFocusWithIdsTask(WantToLiveActivity activity, int firstId, int secondId) {
    this.activity = activity;
    this.firstId = firstId;
    this.secondId = secondId;
  }

  @Override
  public void run() {
    TcpClient client = TcpClient.getInstance();
    client.sendIfConnected(SendFocusPacket.encodeTokenPacket(firstId, secondId));
  }
}
