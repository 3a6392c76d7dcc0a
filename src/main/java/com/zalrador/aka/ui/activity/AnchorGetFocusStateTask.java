/*
 * Runnable that requests one user's follow state. run encodes a GetFocusStatePacket for the stored
 * userId and hands it to the shared TcpClient. The userId is fixed at construction, so each
 * request needs its own task.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.GetFocusStatePacket;
import com.zalrador.aka.tcp.TcpClient;

final class AnchorGetFocusStateTask implements Runnable {
  final WantToLiveActivity activity;
  private final int userId;

  AnchorGetFocusStateTask(WantToLiveActivity activity, int userId) {
    this.activity = activity;
    this.userId = userId;

  }

  @Override
  public void run() {
    TcpClient client = TcpClient.getInstance();
    // Only the given userId is encoded. The activity is not read here.
    client.sendIfConnected(GetFocusStatePacket.encodeTokenPacket(userId));
  }
}
