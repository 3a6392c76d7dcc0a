/*
 * Runnable that sends a SendFocusPacket with the activity's room id in both argument positions,
 * where SendFocusWithStateTask passes a user id and a state.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendFocusPacket;
import com.zalrador.aka.tcp.TcpClient;

final class SendSelfFocusTask implements Runnable {
	final LiveActivity2 activity;

	SendSelfFocusTask(LiveActivity2 liveActivity2) {
		this.activity = liveActivity2;
	}

	@Override
	public final void run() {
		TcpClient.getInstance();
		//发送关注信息包
		TcpClient.sendIfConnected(SendFocusPacket.encodeTokenPacket(activity.roomId, activity.roomId));
	}
}
