/*
 * RongIM result callback with both outcomes empty, so loading history goes on whether or not
 * marking read succeeded.
 */
package com.zalrador.aka.base.ui.view;

import io.rong.imlib.RongIMClient;

/**
 * Result of marking the conversation read before loading history; nothing follows from it.
 */
final class HistoryClearUnreadCallback extends RongIMClient.ResultCallback {
	final LiveMsgConvertActivity activity;

	HistoryClearUnreadCallback(LiveMsgConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object o) {
	}

	@Override
	public final void onError(RongIMClient.ErrorCode errorCode) {
	}
}
