/*
 * Runnable that reports a gift from the logged-in user to the native renderer, passing the gift
 * id, count and running total captured at construction.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.login.UserLoginInfo;

import org.cocos2dx.lib.Cocos2dxRenderer;

/**
 * 添加我的礼物
 */
final class AddMyGiftTask implements Runnable {
	final LiveActivity2 activity;
	private final int giftId;
	private final int giftNum;
	private final int giftTotalNum;

	AddMyGiftTask(LiveActivity2 liveActivity2, int giftId, int giftNum, int giftTotalNum) {
		this.activity = liveActivity2;
		this.giftId = giftId;
		this.giftNum = giftNum;
		this.giftTotalNum = giftTotalNum;
	}

	@Override
	public final void run() {
		// The user id comes from the UserLoginInfo singleton when the task runs, so it reflects
		// whoever is logged in at that moment.
		Cocos2dxRenderer.nativeAddMyGift(Integer.valueOf(UserLoginInfo.getInstance().getUid()), this.giftId, this.giftNum, this.giftTotalNum);
	}
}
