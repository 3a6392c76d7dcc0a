/*
 * Receives a conversation-removal result for a row chosen through ConversationDeleteListener,
 * reaching the activity through host.longClickListener. The index is fixed at construction, and a
 * failure leaves the list untouched.
 */
package com.zalrador.aka.ui.activity;

import android.widget.Toast;

import io.rong.imlib.RongIMClient;

/**
 * Same handling as RemoveItemCallback. Success drops the row at the captured position; both
 * outcomes dismiss actionSheetDialog.
 */
final class RemoveItemRetryCallback extends RongIMClient.ResultCallback {
    final ConversationDeleteListener host;
    private final int position;

    RemoveItemRetryCallback(ConversationDeleteListener host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    
    public final void onSuccess(Object o) {
        // Removal by index moves later rows up one place, so the index must still point at the
        // intended row when this runs.
        host.longClickListener.activity.conversations.remove(position);
        host.longClickListener.activity.adapter.notifyDataSetChanged();
        host.longClickListener.activity.actionSheetDialog.dismiss();
    }

    @Override
    
    public final void onError(RongIMClient.ErrorCode e) {
        Toast.makeText(host.longClickListener.activity, "失败了！！！", Toast.LENGTH_SHORT).show();
        host.longClickListener.activity.actionSheetDialog.dismiss();
    }
}
