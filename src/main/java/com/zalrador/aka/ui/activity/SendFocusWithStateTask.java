/*
 * Runnable that encodes a SendFocusPacket from a target user id and a state value, both fixed at
 * construction, and sends it with TcpClient.sendIfConnected.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendFocusPacket;
import com.zalrador.aka.tcp.TcpClient;

final class SendFocusWithStateTask implements Runnable {
	final LiveActivity2 activity;
	private final int userId;
	private final int state;

	SendFocusWithStateTask(LiveActivity2 liveActivity2, int userId, int state) {
		this.activity = liveActivity2;
		this.userId = userId;
		this.state = state;
	}

	@Override
	public final void run() {
		TcpClient.getInstance();
		//发送关注信息包
		TcpClient.sendIfConnected(SendFocusPacket.encodeTokenPacket(this.userId, state));
	}
}
