package com.zalrador.aka.ui.view.live;

import com.zalrador.aka.utils.ImSessionUtils;

import io.rong.imlib.RongIMClient;

/**
 * On connect, runs the post-connect setup, then asks for the user centre info. Connect errors and a
 * bad token are ignored.
 */
final class ImConnectCallback extends RongIMClient.ConnectCallback {
    final ConversationPopup outer;

    ImConnectCallback(ConversationPopup outer) {
        this.outer = outer;
    }

    // 连接融云成功
    @Override
    public final void onSuccess(String userid) {

        ImSessionUtils.init();
        outer.requestUserCenter();
    }



    @Override
    public final void onError(RongIMClient.ErrorCode errorcode) {


    }

    @Override
    public final void onTokenIncorrect() {
    }
}
