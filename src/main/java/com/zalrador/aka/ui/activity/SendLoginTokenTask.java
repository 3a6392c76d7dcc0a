/*
 * Runnable that builds the login packet from the logged-in uid, the activity's room id and the
 * stored token.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.tcp.send.LoginPacket;
import com.zalrador.aka.tcp.TcpClient;

/**
 * 发送登录包
 */
final class SendLoginTokenTask implements Runnable {
	final LiveActivity2 activity;

	SendLoginTokenTask(LiveActivity2 liveActivity2) {
		this.activity = liveActivity2;
	}

	@Override
	public final void run() {
		byte[] bytes = LoginPacket.encodeTokenPacket(Integer.valueOf(UserLoginInfo.getInstance().getUid()), activity.roomId, UserLoginInfo.getInstance().getToken());
		// Unlike the other sender tasks, this calls send on the TcpClient instance rather than
		// sendIfConnected.
		TcpClient.getInstance().send(bytes);
	}
}
