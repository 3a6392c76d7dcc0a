/*
 * JSON response handler whose onResponse does nothing, so a request can be sent when its result is
 * not needed; responseType is handed to JsonResponseHandler.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

/**
 * 空的http回调
 */
final class EmptyHttpCallback extends JsonResponseHandler {
	final LiveActivity2 activity;

	EmptyHttpCallback(LiveActivity2 liveActivity2, Class responseType) {
		super(responseType);
		this.activity = liveActivity2;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
	}
}
