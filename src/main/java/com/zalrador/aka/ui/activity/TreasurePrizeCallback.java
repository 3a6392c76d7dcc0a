/*
 * Handles the treasure-prize HTTP reply for TreasurePrizeRequestRunnable. A successful box reply
 * is queued on the GL thread as a BoxCoinNumRunnable, and a network error shows a toast.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.live.BoxResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class TreasurePrizeCallback extends JsonResponseHandler {
	final TreasurePrizeRequestRunnable request;

	TreasurePrizeCallback(TreasurePrizeRequestRunnable treasurePrizeRequestRunnable, Class cls) {
		super(cls);
		this.request = treasurePrizeRequestRunnable;
	}

	@Override
	public final void onResponse(HttpBaseResponse resp) {
		// Replies whose result is not 1, or that lack data, are dropped without any message.
		if (resp.getResult() == 1) {
			BoxResponse boxResponse = (BoxResponse) resp;
			if (boxResponse != null && boxResponse.getData() != null) {
				this.request.activity.glSurfaceView.queueEvent(new BoxCoinNumRunnable(this, boxResponse));
			}
		}
	}

	@Override
	public final void onError(Throwable error) {
		// The toast text comes from the fail_to_net string resource.
		MiscUtils.showToast(request.activity.getApplicationContext(),
				request.activity.getString(R.string.fail_to_net));
	}
}
