package com.zalrador.aka.ui.activity;

import com.zalrador.aka.rongim.ConversationHostActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

final class ConversationConnectCallback extends RongIMClient.ConnectCallback {

    final ConversationMsActivity activity;

    ConversationConnectCallback(ConversationMsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String userId) {
        // ConversationHostActivity.getInstance() may return null, so it is checked before calling connect().
        if (ConversationHostActivity.getInstance() != null) {
            ConversationHostActivity.getInstance().connect();
        }
        ConversationMsActivity activity = this.activity;
        Conversation.ConversationType conversationType = this.activity.conversationType;
        String userId2 = this.activity.targetId;
        // User info loads after the connection succeeds. Connection errors and token failures are
        // ignored.
        activity.loadUserCenter();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }

    @Override
    public void onTokenIncorrect() {
    }
}
