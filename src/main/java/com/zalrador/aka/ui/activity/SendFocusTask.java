/*
 * Runnable that encodes a SendFocusPacket with roomId in both id places. It sends the packet
 * through the TcpClient singleton only if the client is connected.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendFocusPacket;
import com.zalrador.aka.tcp.TcpClient;

final class SendFocusTask implements Runnable {
  final WantToLiveActivity activity;

  SendFocusTask(WantToLiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    TcpClient client = TcpClient.getInstance();
    client.sendIfConnected(
            SendFocusPacket.encodeTokenPacket(activity.roomId, activity.roomId));
  }
}
