package com.zalrador.aka.ui.activity;

import io.rong.imlib.RongIMClient;

/**
 * Both outcomes are ignored, so the send result never reaches the activity.
 */
final class EmptySendMessageCallback2 extends RongIMClient.SendMessageCallback {
    final ConversationMsActivity activity;

    EmptySendMessageCallback2(ConversationMsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Integer messageId) {

    }

    @Override
    public final void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {

    }

}
