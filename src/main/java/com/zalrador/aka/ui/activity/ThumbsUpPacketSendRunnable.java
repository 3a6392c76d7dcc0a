/*
 * Encodes a thumbs-up for the given user id into a packet and passes it to
 * TcpClient.sendIfConnected when run.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.send.SendThumbsUpPacket;
import com.zalrador.aka.tcp.TcpClient;

final class ThumbsUpPacketSendRunnable implements Runnable {
	final LiveActivity activity;
	private final int userId;

	ThumbsUpPacketSendRunnable(LiveActivity activity, int userId) {
		this.activity = activity;
		this.userId = userId;
	}

	public final void run() {
		TcpClient.getInstance();
		TcpClient.sendIfConnected(SendThumbsUpPacket.encodeTokenPacket(userId));
	}
}
