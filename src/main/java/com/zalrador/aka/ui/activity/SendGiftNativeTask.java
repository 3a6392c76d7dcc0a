/*
 * Runnable queued by SendGiftResponseObserver that forwards one gift response to the native
 * renderer: the activity's current room id plus the response's sender, gift, counts, charm, money,
 * level, win coin and multiple.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.SendGiftResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class SendGiftNativeTask implements Runnable {
	final SendGiftResponseObserver owner;
	private final SendGiftResponse response;

	SendGiftNativeTask(SendGiftResponseObserver sendGiftResponseObserver, SendGiftResponse response) {
		this.owner = sendGiftResponseObserver;
		this.response = response;
	}

	@Override
	public final void run() {
		// The leading 0 is a constant first argument, the same as in AddChatMsgTask.
		Cocos2dxRenderer.nativeSendGift(0, owner.activity.roomId, response.getUid(), response.getGift_id(), response.getGift_num(),
				response.getGift_total_num(), response.getCharm_num(), response.getMoney(), response.getLevel(), response.getGift_win_coin(),
				response.getGift_multiple());
	}
}
