/*
 * Builds the login packet from the parsed user uid, the room id and the login token, then sends
 * it.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.tcp.send.LoginPacket;
import com.zalrador.aka.tcp.TcpClient;

final class LoginTokenRunnable implements Runnable {
    final LiveActivity activity;

    LoginTokenRunnable(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        byte[] packet = LoginPacket.encodeTokenPacket(
              Integer.valueOf(UserLoginInfo.getInstance().getUid()),
                activity.roomId, UserLoginInfo.getInstance().getToken());

        // Sends with the instance send method, unlike the other runnables, which use the static
        // sendIfConnected.
        TcpClient.getInstance().send(packet);
    }
}
