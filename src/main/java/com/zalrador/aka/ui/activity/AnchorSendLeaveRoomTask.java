/*
 * Runnable that builds a leave-room packet from the logged-in uid and the activity's roomId and
 * sends it over the shared TcpClient.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.tcp.send.LeaveRoomPacket;
import com.zalrador.aka.tcp.TcpClient;

final class AnchorSendLeaveRoomTask implements Runnable {
  final WantToLiveActivity activity;

  AnchorSendLeaveRoomTask(WantToLiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Both ids are read at run time, so the roomId sent is the one current when the task runs.
    TcpClient client = TcpClient.getInstance();
    // The uid must parse as an int. The packet goes through sendIfConnected rather than send.
    client.sendIfConnected(
            LeaveRoomPacket.encodeTokenPacket(Integer.valueOf(UserLoginInfo.getInstance().getUid()), activity.roomId));
  }
}
