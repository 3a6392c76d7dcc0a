/*
 * Receives the outcome of sending a message through the RongIM client on behalf of the
 * conversation screen; both result callbacks currently leave the screen unchanged.
 */
package com.zalrador.aka.ui.activity;

import io.rong.imlib.RongIMClient;

final class ConversationSendCallback extends RongIMClient.SendMessageCallback {
    final ConversationMsActivity activity;

    ConversationSendCallback(ConversationMsActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onSuccess(Integer o) {

    }


    @Override
    public final void onError(Integer integer, RongIMClient.ErrorCode code) {

    }
}
