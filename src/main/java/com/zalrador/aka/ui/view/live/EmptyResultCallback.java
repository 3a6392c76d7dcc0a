/*
 * Result callback whose success and error handlers both do nothing, so the outcome of the
 * RongIMClient call it is passed to is dropped.
 */
package com.zalrador.aka.ui.view.live;

import io.rong.imlib.RongIMClient;

final class EmptyResultCallback extends RongIMClient.ResultCallback {
    final ConversationPopup outer;

    EmptyResultCallback(ConversationPopup outer) {
        this.outer = outer;
    }

    @Override
    public final void onSuccess(Object o) {

    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {

    }
}
