/*
 * Accepts the outcome of a RongIMClient send-message call and discards it, so neither a successful
 * send nor an error produces any reaction.
 */
package com.zalrador.aka.ui.activity;

import io.rong.imlib.RongIMClient;

class EmptySendMessageCallback extends RongIMClient.SendMessageCallback {

    final RecordVideoActivity activity;

    EmptySendMessageCallback(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Integer object) {}

    @Override
    public final void onError(Integer integer, RongIMClient.ErrorCode errorCode) {}
}
