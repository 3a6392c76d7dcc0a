/*
 * Result callback from the IM client for ConversationMsActivity; onSuccess and onError both have
 * empty bodies, so the outcome is ignored.
 */
package com.zalrador.aka.ui.activity;

import io.rong.imlib.RongIMClient;

final class ConversationResultCallback extends RongIMClient.ResultCallback {
    final ConversationMsActivity outer;

    ConversationResultCallback(ConversationMsActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onError(RongIMClient.ErrorCode error) {
    }
}
