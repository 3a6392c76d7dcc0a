/*
 * JSON handler that stops the activity's pollingTimer when a response carries a result other than
 * 1; a null response, a result of 1 or an error keeps polling.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class HttpResultCallback extends JsonResponseHandler {
	final LiveActivity2 activity;

	HttpResultCallback(LiveActivity2 liveActivity2, Class responseType) {
		super(responseType);
		this.activity = liveActivity2;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
		if (response != null && response.getResult() != 1) {
			activity.pollingTimer.stop();
		}
	}

	@Override
	public final void onError(Throwable exception) {
	}
}
