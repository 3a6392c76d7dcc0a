/*
 * Encodes a room id and a user id into a focus packet and passes it to TcpClient.sendIfConnected.
 * Both ids are captured at construction, so the packet carries the values from posting time.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendFocusPacket;
import com.zalrador.aka.tcp.TcpClient;

final class FocusPacketSendRunnable implements Runnable {
	final LiveActivity activity;
	private final int roomId;
	private final int userId;

	FocusPacketSendRunnable(LiveActivity activity, int roomId, int userId) {
		this.activity = activity;
		this.roomId = roomId;
		this.userId = userId;
	}

	public final void run() {
		TcpClient.getInstance();
		TcpClient.sendIfConnected(SendFocusPacket.encodeTokenPacket(roomId, userId));
	}
}
