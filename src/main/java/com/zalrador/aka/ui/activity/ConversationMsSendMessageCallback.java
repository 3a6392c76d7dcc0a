/*
 * RongIMClient send callback that holds a ConversationMsActivity. onSuccess receives the message
 * id, and onError receives it along with the ErrorCode; neither body reads them.
 */
package com.zalrador.aka.ui.activity;

import io.rong.imlib.RongIMClient;

/**
 * Both outcomes are ignored, so the send result never reaches the activity.
 */
final class ConversationMsSendMessageCallback extends RongIMClient.SendMessageCallback {
    final ConversationMsActivity activity;

    ConversationMsSendMessageCallback(ConversationMsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Integer messageId) {

    }

    @Override
    public final void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {

    }

}
