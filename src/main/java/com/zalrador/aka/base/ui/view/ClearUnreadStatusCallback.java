/*
 * Both outcomes of marking the conversation read are ignored, so it is fire and forget: a failure
 * leaves the conversation unread with no retry or message.
 */
package com.zalrador.aka.base.ui.view;

import io.rong.imlib.RongIMClient;

/**
 * Result of marking the conversation read after new messages were merged; nothing follows from it.
 */
final class ClearUnreadStatusCallback extends RongIMClient.ResultCallback {
	final LiveMsgConvertActivity.MessageUpdateReceiver receiver;

	ClearUnreadStatusCallback(LiveMsgConvertActivity.MessageUpdateReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void onSuccess(Object o) {
	}

	@Override
	public final void onError(RongIMClient.ErrorCode errorCode) {
	}
}
