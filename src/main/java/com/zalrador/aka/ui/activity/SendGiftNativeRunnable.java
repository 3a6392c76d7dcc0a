/*
 * Forwards a gift event to the native scene on the GL thread, after UserSendGiftObserver has
 * updated the in-memory totals, and then updates the host layout's gold figure.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.tcp.receive.UserSendGiftResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class SendGiftNativeRunnable implements Runnable {
	final UserSendGiftObserver observer;
	private final UserSendGiftResponse response;

	SendGiftNativeRunnable(UserSendGiftObserver userSendGiftObserver,
			UserSendGiftResponse userSendGiftResponse) {
		this.observer = userSendGiftObserver;
		this.response = userSendGiftResponse;
	}

	public final void run() {
		// Every response field is passed through unchanged, including ret and error_id, so gifts
		// that report an error also reach the native side.
		Cocos2dxRenderer.nativeSbSendGift(response.getRet(), observer.activity.roomId, response
				.getUid(), response.getGift_id(), response.getGift_total_num(), response
				.getGift_num(), response.getGold(), response.getMoney(), response.getCharm_num(),
				response.getLevel(), response.getError_id());
		// The host layout's gold is set from the response's gold field.
		observer.activity.liveMasterLayout.setFlowerGold(response.getGold());
	}
}
