/*
 * Hands the captured HallMasterData to LiveActivity.showHallMaster when run, so the call can be
 * posted to another thread.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.HallMasterData;

final class HallMasterDataRunnable implements Runnable {
	final LiveActivity activity;
	private final HallMasterData data;

	HallMasterDataRunnable(LiveActivity activity, HallMasterData hallMasterData) {
		this.activity = activity;
		this.data = hallMasterData;
	}

	public final void run() {
		activity.showHallMaster(data);
	}
}
