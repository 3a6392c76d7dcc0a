/*
 * Observer for gift-send responses: each SendGiftResponse is queued as a SendGiftNativeTask on
 * cocosView, and when the sender is found among the room users a GiftSendTask also runs on the UI
 * thread.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RoomUserInfo;
import com.zalrador.aka.bean.observer.Observer;
import com.zalrador.aka.bean.tcp.receive.SendGiftResponse;

/**
 * 处理赠送礼物
 */
final class SendGiftResponseObserver implements Observer {
	final LiveActivity2 activity;

	SendGiftResponseObserver(LiveActivity2 liveActivity2) {
		this.activity = liveActivity2;
	}

	@Override
	public final void notifyChanged(Object data) {
		if (data instanceof SendGiftResponse) {
			//发送礼物响应
			SendGiftResponse response = (SendGiftResponse) data;

			if (response != null) {
				activity.cocosView.queueEvent(new SendGiftNativeTask(this, response));
				// A sender missing from the room list still gets the native update; only the UI
				// task is skipped.
				RoomUserInfo user = activity.findUserById(response.getUid());
				if (user != null) {
					activity.runOnUiThread(new GiftSendTask(this, user, response));
				}
			}
		}
	}
}
