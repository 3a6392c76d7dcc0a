/*
 * Builds and sends the treasure-prize request for the current room; TreasurePrizeCallback handles
 * the reply as a BoxResponse.
 */
package com.zalrador.aka.ui.activity;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.bean.http.live.BoxResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;

import java.util.HashMap;

final class TreasurePrizeRequestRunnable implements Runnable {
	final LiveActivity activity;
	private final String hashSign;

	TreasurePrizeRequestRunnable(LiveActivity activity, String hashSign) {
		this.activity = activity;
		this.hashSign = hashSign;
	}

	public final void run() {
		// The login parameters form the base, and roomid and hash_sign are added to them,
		// replacing any entries with the same names.
		HashMap params = MiscUtils.getLoginParams();
		params.put("roomid", String.valueOf(activity.roomId));
		params.put("hash_sign", this.hashSign);
		// TreasurePrizeCallback keeps this runnable so it can reach the activity and its GL view.
		HttpHelper.sendRequest(Urls.buildUrl("/gift/treasure_prize"), new RequestParams(params),
				new TreasurePrizeCallback(this, BoxResponse.class));
	}
}
