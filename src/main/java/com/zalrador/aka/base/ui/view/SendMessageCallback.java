package com.zalrador.aka.base.ui.view;

import io.rong.imlib.RongIMClient;

/**
 * Send result of a text message; the message shows through the update broadcast, so nothing is
 * done here.
 */
final class SendMessageCallback extends RongIMClient.SendMessageCallback {
	final LiveMsgConvertActivity activity;

	SendMessageCallback(LiveMsgConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Integer messageId) {
	}

	@Override
	public final void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
	}
}
