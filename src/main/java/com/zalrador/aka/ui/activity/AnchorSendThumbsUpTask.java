/*
 * Runnable that sends a thumbs-up packet for the activity's room through TcpClient.sendIfConnected
 * on the shared client.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendThumbsUpPacket;
import com.zalrador.aka.tcp.TcpClient;

final class AnchorSendThumbsUpTask implements Runnable {

  final WantToLiveActivity activity;

  AnchorSendThumbsUpTask(WantToLiveActivity activity) {
    this.activity = activity;

  }

  @Override
  public void run() {
    TcpClient client = TcpClient.getInstance();
    // roomId is read at run time, not when the task is created.
    client.sendIfConnected(SendThumbsUpPacket.encodeTokenPacket(activity.roomId));
  }
}
