/*
 * Carries a treasure-box reply from TreasurePrizeCallback to the Cocos2d-x side; it is queued on
 * the GL thread, where the native renderer call is made.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.live.BoxResponse;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class BoxCoinNumRunnable implements Runnable {
	final TreasurePrizeCallback callback;
	private final BoxResponse response;

	BoxCoinNumRunnable(TreasurePrizeCallback treasurePrizeCallback, BoxResponse boxResponse) {
		this.callback = treasurePrizeCallback;
		this.response = boxResponse;
	}

	/**
	 * Assumes getData() is non-null; TreasurePrizeCallback checks that before queuing this.
	 */
	public final void run() {
		Cocos2dxRenderer.nativeShowBoxCoinNum(this.response.getData().getBonus());
	}
}
