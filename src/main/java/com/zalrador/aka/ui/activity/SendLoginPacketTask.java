/*
 * Runnable that logs a line and encodes a LoginPacket from the logged-in user's uid, the
 * activity's roomId and the user's token. It then sends the packet through TcpClient.
 */
package com.zalrador.aka.ui.activity;

import android.util.Log;

import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.tcp.send.LoginPacket;
import com.zalrador.aka.tcp.TcpClient;

final class SendLoginPacketTask implements Runnable {
  final WantToLiveActivity activity;

  SendLoginPacketTask(WantToLiveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Log.e("sym", "sendLoginPackage");
    byte[] loginBuffer = LoginPacket
            .encodeTokenPacket(Integer.valueOf(UserLoginInfo.getInstance().getUid()), activity.roomId,
                    UserLoginInfo.getInstance().getToken());
    TcpClient client = TcpClient.getInstance();
    // Unlike the other send tasks, this one calls send rather than sendIfConnected.
    client.send(loginBuffer);
  }
}
