/*
 * Reacts to the RongIM connection result for ConversationMsActivity. On success it calls connect
 * on the conversation host, if one exists, and then starts loading the user center data.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.rongim.ConversationHostActivity;

import io.rong.imlib.RongIMClient;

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
        this.activity.loadUserCenter();
    }

    /**
     * Errors and an incorrect token are ignored, so a failed connection never reaches
     * loadUserCenter through this callback.
     */
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }

    @Override
    public void onTokenIncorrect() {
    }
}
