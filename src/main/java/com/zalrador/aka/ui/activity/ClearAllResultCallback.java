package com.zalrador.aka.ui.activity;

import android.widget.Toast;

import io.rong.imlib.RongIMClient;

/**
 * Result of one clear-all removal. Success only refreshes adapter and removes no rows from any list.
 */
final class ClearAllResultCallback extends RongIMClient.ResultCallback {
    final ClearAllClickListener host;

    ClearAllResultCallback(ClearAllClickListener host) {
        this.host = host;
    }

    @Override
    public final void onSuccess(Object o) {
        host.host.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
        // A single failure toasts and dismisses actionSheetDialog, even while other removals are
        // still pending.
        Toast.makeText(host.host.activity, "失败了！！！", Toast.LENGTH_SHORT).show();
        host.host.activity.actionSheetDialog.dismiss();
    }
}
