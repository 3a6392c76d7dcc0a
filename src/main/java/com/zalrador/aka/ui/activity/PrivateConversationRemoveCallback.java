/*
 * Receives the IM client's answer to the PRIVATE removeConversation call from
 * DeleteConversationClickListener, reaching the activity through host.host. The row is chosen by
 * the index captured when the tap happened. A failure leaves conversations unchanged and only
 * toasts.
 */
package com.zalrador.aka.ui.activity;

import android.widget.Toast;

import io.rong.imlib.RongIMClient;

/**
 * Removal result for a private conversation. Success drops the row at position; both outcomes
 * dismiss actionSheetDialog.
 */
final class PrivateConversationRemoveCallback extends RongIMClient.ResultCallback {
    final DeleteConversationClickListener host;
    private final int position;

    PrivateConversationRemoveCallback(DeleteConversationClickListener host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    
    public final void onSuccess(Object o) {
        // Removing by index moves every later row up by one: removing 1 from five rows leaves
        // four, and the old row 2 is now at 1.
        host.host.activity.conversations.remove(position);
        host.host.activity.adapter.notifyDataSetChanged();
        host.host.activity.actionSheetDialog.dismiss();
    }

    @Override
    
    public final void onError(RongIMClient.ErrorCode errorCode) {
        Toast.makeText(host.host.activity, "失败了！！！", Toast.LENGTH_SHORT).show();
        host.host.activity.actionSheetDialog.dismiss();
    }
}
