package com.zalrador.aka.ui.activity;

import android.widget.Toast;

import io.rong.imlib.RongIMClient;

/**
 * Handles the result of removing a conversation. On success it drops the row at the captured
 * position; on either outcome it closes actionSheetDialog.
 */
final class RemoveItemCallback extends RongIMClient.ResultCallback {
    final ConversationDeleteListener host;
    private final int position;

    RemoveItemCallback(ConversationDeleteListener host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    
    public final void onSuccess(Object o) {
        // Removes by index, so the row must still be at the position captured when this callback
        // was made.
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
