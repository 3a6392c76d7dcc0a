/*
 * Handles the reply to an instant-messaging token request made for the live message popup. A
 * success hands the token to the popup's connect step, and a network error shows a toast.
 */
package com.zalrador.aka.ui.view.live;

import android.text.TextUtils;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.msg.GetIMTokenResponse;
import com.zalrador.aka.config.AppState;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class LiveMessageImTokenCallback extends JsonResponseHandler {
	final LiveMessagePopup owner;

	LiveMessageImTokenCallback(final LiveMessagePopup owner, final Class responseClass) {
		super(responseClass);
		this.owner = owner;
	}

	@Override
	public final void onResponse(final HttpBaseResponse response) {
		// Connects only for result 1 with a non-empty token. The token is stored in AppState
		// before connecting; other failures stay silent.
		if (response.getResult() == 1) {
			// The cast assumes the handler was built with GetIMTokenResponse as its response
			// class; with any other class a result of 1 throws ClassCastException.
			final GetIMTokenResponse getIMTokenResponse = (GetIMTokenResponse) response;
			final GetIMTokenResponse.Token token = getIMTokenResponse.getData();
			if (token != null) {
				final String rongcloud_token = token.getRongcloud_token();
				if (!TextUtils.isEmpty(rongcloud_token)) {
					AppState.imToken = rongcloud_token;
					owner.connectIM(rongcloud_token);
				}
			}

		}
	}

	@Override
	public final void onError(final Throwable throwable) {
		// Uses the popup's context both for the text lookup and for the toast.
		MiscUtils.showToast(owner.context, owner.context.getString(R.string.fail_to_net));
	}
}
