/*
 * Send-message callback whose success and error handlers both do nothing, so the send result is
 * never acted on.
 */
package com.zalrador.aka.ui.view.live;

import io.rong.imlib.RongIMClient;

final class MessageSendCallback extends RongIMClient.SendMessageCallback {
    final ConversationPopup outer;

    MessageSendCallback(ConversationPopup outer) {
        this.outer = outer;
    }

    @Override
    public final void onSuccess(Integer integer) {

    }

    @Override
    public final void onError(Integer integer, RongIMClient.ErrorCode errorCode) {

    }
}
