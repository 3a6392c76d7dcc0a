/*
 * Receives the outcome of the RongIM.connect call made by BaseActivity.connect. On success it logs
 * the returned string, initialises ImSessionUtils and only then calls the activity's jumpPage
 * hook, so the hook runs with the session utilities already set up.
 */
package com.zalrador.aka.base.ui.activity;

import android.util.Log;

import com.zalrador.aka.utils.ImSessionUtils;

import io.rong.imlib.RongIMClient;

final class RongConnectCallback extends RongIMClient.ConnectCallback {
    final BaseActivity activity;

    RongConnectCallback(BaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onSuccess(String pArg0) {
        Log.d("IM", "onSuccess:" + pArg0);
        ImSessionUtils.init();
        activity.jumpPage();
    }
    @Override
    public final void onTokenIncorrect() {
        // An incorrect token and connect errors are only logged; nothing retries or clears
        // AppState.imToken.
        Log.d("LoginActivity", "onTokenIncorrect");
    }
    @Override
    public final void onError(RongIMClient.ErrorCode pArg0) {
        Log.d("LoginActivity", "onError:" + pArg0);
    }
}
