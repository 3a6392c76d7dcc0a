/*
 * Runnable that sends a leave-room packet for LiveActivity2's roomId, built from the logged-in
 * user's uid parsed as an int. roomId and uid are read when the task runs, not when it is built.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.bean.tcp.send.LeaveRoomPacket;
import com.zalrador.aka.tcp.TcpClient;

final class SendLeaveRoomTask implements Runnable {
	final LiveActivity2 activity;

	SendLeaveRoomTask(LiveActivity2 liveActivity2) {
		this.activity = liveActivity2;
	}

	/**
	 * The leave packet goes through sendIfConnected. A uid that is not an int throws before
	 * sending.
	 */
	@Override
	public final void run() {
		TcpClient.getInstance();
		//发送离开房间包
		TcpClient.sendIfConnected(LeaveRoomPacket.encodeTokenPacket(Integer.valueOf(UserLoginInfo.getInstance().getUid()), activity.roomId));
	}
}
