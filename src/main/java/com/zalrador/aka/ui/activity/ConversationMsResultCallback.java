/*
 * Receives a Rong IM result for ConversationMsActivity, but both onSuccess and onError have empty
 * bodies, so finishing the call changes nothing.
 */
package com.zalrador.aka.ui.activity;

import io.rong.imlib.RongIMClient.ErrorCode;
import io.rong.imlib.RongIMClient.ResultCallback;

final class ConversationMsResultCallback extends ResultCallback {

	ConversationMsResultCallback(ConversationMsActivity activity) {
		this.activity = activity;
	}

	final ConversationMsActivity activity;

	@Override
	public final void onSuccess(Object obj) {}

	@Override
	public final void onError(ErrorCode errorCode) {}
}
