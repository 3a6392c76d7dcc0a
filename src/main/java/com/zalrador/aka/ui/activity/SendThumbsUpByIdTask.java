/*
 * Runnable that sends a SendThumbsUpPacket for an explicit user id fixed at construction;
 * SendThumbsUpTask does the same with the activity's room id.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendThumbsUpPacket;
import com.zalrador.aka.tcp.TcpClient;

final class SendThumbsUpByIdTask implements Runnable {
	final LiveActivity2 activity;
	private final int userId;

	SendThumbsUpByIdTask(LiveActivity2 liveActivity2, int userId) {
		this.activity = liveActivity2;
		this.userId = userId;
	}

	@Override
	public final void run() {
		TcpClient.getInstance();
		TcpClient.sendIfConnected(SendThumbsUpPacket.encodeTokenPacket(this.userId));
	}
}
