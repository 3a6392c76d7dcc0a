/*
 * Send callback passed when a text is resent; it keeps the TextResendClickListener that created
 * it, and its success and error handlers take no action.
 */
package com.zalrador.aka.ui.view.msg;

import io.rong.imlib.RongIMClient;

final class ResendCallback extends RongIMClient.SendMessageCallback {

    @SuppressWarnings("hiding")
    final TextResendClickListener TextResendClickListener;

    ResendCallback(TextResendClickListener TextResendClickListener) {
        this.TextResendClickListener = TextResendClickListener;
    }

    @Override
    public final void onSuccess(Integer obj) {

    }

    @Override
    public final void onError(Integer obj, RongIMClient.ErrorCode errorCode) {

    }
}
