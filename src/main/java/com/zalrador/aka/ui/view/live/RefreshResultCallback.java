/*
 * Success callback that posts a RefreshListRunnable to the popup's handler, so the list redraw
 * runs there. Errors are ignored.
 */
package com.zalrador.aka.ui.view.live;

import io.rong.imlib.RongIMClient;

final class RefreshResultCallback extends RongIMClient.ResultCallback {
    final ConversationPopup.MessageUpdateReceiver outer;

    RefreshResultCallback(ConversationPopup.MessageUpdateReceiver outer) {
        this.outer = outer;
    }

    @Override
    public final void onSuccess(Object o) {
        outer.popup.handler.post(new RefreshListRunnable(this));
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {

    }
}
