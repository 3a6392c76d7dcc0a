package com.zalrador.aka.ui.view.live;

import android.util.Log;

import com.zalrador.aka.utils.ImSessionUtils;

import io.rong.imlib.RongIMClient;

/**
 * Result of RongIM.connect from the popup. Success initialises the session and loads the popup's
 * list. Errors and a bad token are just logged.
 */
final class IMConnectCallback extends RongIMClient.ConnectCallback {
	final LiveMessagePopup popup;

	IMConnectCallback(LiveMessagePopup liveMessagePopup) {
		popup = liveMessagePopup;
	}

	@Override
	public final void onError(final RongIMClient.ErrorCode error) {
		Log.d("LoginActivity", "onError:" + error);
	}

	@Override
	public final void onSuccess(
        final String stringobj) {
		Log.d("IM", "onSuccess:" + stringobj);
		ImSessionUtils.init();
		LiveMessagePopup.onImConnected();
		popup.loadFollowList();
	}

	@Override
	public final void onTokenIncorrect() {
		Log.d("LoginActivity", "onTokenIncorrect");
	}
}
