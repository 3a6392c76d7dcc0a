/*
 * Runnable that encodes the activity's current room id with the gift id and count given at
 * construction into a SendGiftPacket and passes it to TcpClient.sendIfConnected.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendGiftPacket;
import com.zalrador.aka.tcp.TcpClient;

/**
 * 发送赠送礼物
 */
final class SendGiftTask implements Runnable {
	final LiveActivity2 activity;
	private final int giftId;
	private final int giftNum;

	SendGiftTask(LiveActivity2 liveActivity2, int giftId, int giftNum) {
		this.activity = liveActivity2;
		this.giftId = giftId;
		this.giftNum = giftNum;
	}

	@Override
	public final void run() {
		TcpClient.getInstance();
		//发送赠送礼物数据包
		TcpClient.sendIfConnected(SendGiftPacket.encodeTokenPacket(activity.roomId, this.giftId, this.giftNum));
	}
}
