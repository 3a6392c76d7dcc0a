package com.zalrador.aka.base.ui.view;

import io.rong.imlib.RongIMClient;

/**
 * Result callback of sendMessage; nothing is done with it.
 */
final class SendMessageErrorCallback extends RongIMClient.ResultCallback {
	final LiveMsgConvertActivity activity;

	SendMessageErrorCallback(LiveMsgConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object o) {
	}

	@Override
	public final void onError(RongIMClient.ErrorCode errorCode) {
	}
}
