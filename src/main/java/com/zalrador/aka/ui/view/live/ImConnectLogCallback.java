package com.zalrador.aka.ui.view.live;

import android.util.Log;

import com.zalrador.aka.utils.ImSessionUtils;

import io.rong.imlib.RongIMClient;

/**
 * Logs connect results. Success also marks the IM as connected through ImSessionUtils; failures are only
 * logged.
 */
final class ImConnectLogCallback extends RongIMClient.ConnectCallback {
    final ConversationPopup outer;

    ImConnectLogCallback(ConversationPopup outer) {
        this.outer = outer;
    }

    @Override
    public final void onSuccess(String s) {
        Log.d("IM", "onSuccess:" + s);
        ImSessionUtils.init();
        outer.noOp();
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
        Log.d("LoginActivity", "onError:" + errorCode);

    }

    @Override
    public final void onTokenIncorrect() {
        Log.d("LoginActivity", "onTokenIncorrect");

    }
}
