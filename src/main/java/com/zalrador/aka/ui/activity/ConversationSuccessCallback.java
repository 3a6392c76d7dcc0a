/*
 * Result callback that makes ConversationMsActivity send its conversation-list update broadcast
 * when the RongIMClient call succeeds. A failure is dropped silently, so no broadcast goes out.
 */
package com.zalrador.aka.ui.activity;

import io.rong.imlib.RongIMClient;

final class ConversationSuccessCallback extends RongIMClient.ResultCallback {
	final ConversationMsActivity conversationActivity;
	
	ConversationSuccessCallback(ConversationMsActivity activity)
	{
		super();
		conversationActivity = activity;
	}
	
	public final void onSuccess(Object result)
	{
		conversationActivity.sendUpdateConversationListBroadcast();
	}
	
	public final void onError(RongIMClient.ErrorCode errorCode) {}
}
