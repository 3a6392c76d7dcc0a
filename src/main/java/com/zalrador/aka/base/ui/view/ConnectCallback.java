/*
 * Reacts to the RongIM connect result: on success ImSessionUtils is initialised before getIMToken
 * is called on the activity. Errors and a rejected token are ignored, leaving the chat screen
 * without a connection and without a message.
 */
package com.zalrador.aka.base.ui.view;

import com.zalrador.aka.utils.ImSessionUtils;

import io.rong.imlib.RongIMClient;

/**
 * IM connection for the chat screen: on success the session is set up and the token fetched again.
 */
final class ConnectCallback extends RongIMClient.ConnectCallback {
	final LiveMsgConvertActivity activity;

	ConnectCallback(LiveMsgConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(String userId) {
		ImSessionUtils.init();
		activity.getIMToken();
	}

	@Override
	public final void onError(RongIMClient.ErrorCode errorCode) {
	}

	@Override
	public final void onTokenIncorrect() {
	}
}
