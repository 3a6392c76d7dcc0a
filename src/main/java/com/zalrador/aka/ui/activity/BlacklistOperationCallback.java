/*
 * Each instance is tied to one BlacklistClickListener and reaches the activity through host.host.
 * The activity's conversations, adapter and actionSheetDialog must all be set before the IM client
 * replies.
 */
package com.zalrador.aka.ui.activity;

import android.widget.Toast;

import io.rong.imlib.RongIMClient;

/**
 * Result of blacklisting. Success toasts and drops the row at position; failure only toasts. Both
 * outcomes dismiss actionSheetDialog.
 */
final class BlacklistOperationCallback extends RongIMClient.OperationCallback {
    final BlacklistClickListener host;
    private final int position;

    BlacklistOperationCallback(BlacklistClickListener host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    
    public final void onSuccess() {
        Toast.makeText(host.host.activity, "拉黑成功", Toast.LENGTH_SHORT).show();
        // The row is removed by the index captured at tap time, not by uid, so later rows move up
        // one index: removing 1 from five rows leaves four, and the old row 2 is now at 1.
        host.host.activity.conversations.remove(position);
        host.host.activity.adapter.notifyDataSetChanged();
        host.host.activity.actionSheetDialog.dismiss();
    }

    @Override
    
    public final void onError(RongIMClient.ErrorCode errorCode) {
        Toast.makeText(host.host.activity, "拉黑失败了！！！", Toast.LENGTH_SHORT).show();
        host.host.activity.actionSheetDialog.dismiss();
    }
}
