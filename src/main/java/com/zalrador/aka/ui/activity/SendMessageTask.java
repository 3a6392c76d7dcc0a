/*
 * Runnable that encodes a chat message for the activity's current room with
 * SendMsgPacket.encodePacket and hands it to TcpClient.sendIfConnected; the room id is read when
 * run executes.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendMsgPacket;
import com.zalrador.aka.tcp.TcpClient;

final class SendMessageTask implements Runnable {
	final LiveActivity2 activity;
	private final String message;

	SendMessageTask(LiveActivity2 liveActivity2, String message) {
		this.activity = liveActivity2;
		this.message = message;
	}

	@Override
	public final void run() {
		TcpClient.getInstance();
		TcpClient.sendIfConnected(SendMsgPacket.encodePacket(activity.roomId, this.message));
	}
}
