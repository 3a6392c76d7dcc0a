/*
 * Receives a RongIMClient result and ignores it: success and error both do nothing, so the caller
 * gets no feedback either way.
 */
package com.zalrador.aka.ui.activity;

import io.rong.imlib.RongIMClient;

class EmptyResultCallback extends RongIMClient.ResultCallback {

    final RecordVideoActivity activity;

    EmptyResultCallback(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
    }
}
