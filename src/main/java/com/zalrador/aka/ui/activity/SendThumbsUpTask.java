/*
 * Runnable that encodes a SendThumbsUpPacket for the activity's room id, read when run executes,
 * and sends it through TcpClient.sendIfConnected.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendThumbsUpPacket;
import com.zalrador.aka.tcp.TcpClient;

final class SendThumbsUpTask implements Runnable {
	final LiveActivity2 activity;

	SendThumbsUpTask(LiveActivity2 liveActivity2) {
		this.activity = liveActivity2;
	}

	@Override
	public final void run() {
		TcpClient.getInstance();
		//发送赠送点赞信息
		TcpClient.sendIfConnected(SendThumbsUpPacket.encodeTokenPacket(activity.roomId));
	}
}
