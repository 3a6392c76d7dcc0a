/*
 * Reacts to the result of a RongIM connect attempt for ConversationActivity. On success it lets
 * the shared ConversationHostActivity connect, if one exists, and then opens the conversation
 * fragment for the activity's type and target. Token and other errors are ignored.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.rongim.ConversationHostActivity;

import io.rong.imlib.RongIMClient;

final class ConnectCallbackImpl extends RongIMClient.ConnectCallback {
	final ConversationActivity activity;

	ConnectCallbackImpl(ConversationActivity activity) {
		this.activity = activity;
	}

	public final void onTokenIncorrect() {
	}

	public final void onSuccess(String data) {
		if (ConversationHostActivity.getInstance() != null) {
			ConversationHostActivity.getInstance().connect();
		}
		activity.showConversationFragment(activity.conversationType, activity.targetId);
	}

	public final void onError(RongIMClient.ErrorCode errorCode) {
	}
}
