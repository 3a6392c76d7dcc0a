/*
 * Result callback for a RongIMClient call. On success it posts a ConversationUpdateRunnable to the
 * owning activity's handler, so the list refresh runs on that handler's thread. Errors are
 * ignored, so a failed call refreshes nothing.
 */
package com.zalrador.aka.ui.activity;

import io.rong.imlib.RongIMClient;

final class ConversationPostCallback extends RongIMClient.ResultCallback {
	final ConversationMsActivity.ConversationUpdateReceiver owner;

	ConversationPostCallback(ConversationMsActivity.ConversationUpdateReceiver receiver)
	{
		super();
		owner = receiver;
	}

	public final void onSuccess(Object result)
	{
		owner.activity.handler.post(new ConversationUpdateRunnable(this));
	}

	public final void onError(RongIMClient.ErrorCode errorCode) {}
}
