/*
 * On success, tells the popup to update its conversation list. On error, it does nothing.
 */
package com.zalrador.aka.ui.view.live;

import io.rong.imlib.RongIMClient;

final class ReloadResultCallback extends RongIMClient.ResultCallback {
    final ConversationPopup outer;

    ReloadResultCallback(ConversationPopup outer) {
        this.outer = outer;
    }

    @Override
    public final void onSuccess(Object o) {
        outer.notifyConversationListUpdate();
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {

    }
}
