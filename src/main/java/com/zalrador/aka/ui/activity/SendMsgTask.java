/*
 * Runnable that encodes the message fixed at construction into a SendMsgPacket for the activity's
 * roomId. It sends the packet only when TcpClient is connected.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendMsgPacket;
import com.zalrador.aka.tcp.TcpClient;

final class SendMsgTask implements Runnable {
  private final String message;
  final WantToLiveActivity activity;

  SendMsgTask(WantToLiveActivity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  @Override
  public void run() {
    TcpClient client = TcpClient.getInstance();
    client.sendIfConnected(SendMsgPacket.encodePacket(activity.roomId, message));
  }
}
