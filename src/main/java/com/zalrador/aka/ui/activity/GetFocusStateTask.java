/*
 * Runnable that encodes a GetFocusStatePacket for the user id fixed at construction and passes it
 * to TcpClient.sendIfConnected to request that user's focus state.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.GetFocusStatePacket;
import com.zalrador.aka.tcp.TcpClient;

final class GetFocusStateTask implements Runnable {
	final LiveActivity2 activity;
	private final int userId;

	GetFocusStateTask(LiveActivity2 liveActivity2, int userId) {
		this.activity = liveActivity2;
		this.userId = userId;
	}

	@Override
	public final void run() {
		TcpClient.getInstance();
		TcpClient.sendIfConnected(GetFocusStatePacket.encodeTokenPacket(this.userId));
	}
}
