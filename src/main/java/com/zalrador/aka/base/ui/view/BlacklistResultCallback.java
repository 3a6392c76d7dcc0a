/*
 * Receives the outcome of the blacklist request started by BlacklistClickListener and reaches
 * LiveMsgActivity through two parent links. Both outcomes dismiss the action sheet, but only
 * success changes the data.
 */
package com.zalrador.aka.base.ui.view;

import android.widget.Toast;

import io.rong.imlib.RongIMClient;

final class BlacklistResultCallback
extends RongIMClient.OperationCallback {
    final BlacklistClickListener parent;
    private final int position;

    BlacklistResultCallback(BlacklistClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onSuccess() {
        Toast.makeText(this.parent.parent.activity, "拉黑成功", Toast.LENGTH_SHORT).show();
        // Removes the same index that was long-pressed. strangerUsers is shortened before
        // notifyDataSetChanged so the adapter redraws the new list, then loadFollowList refreshes
        // the follow side.
        this.parent.parent.activity.strangerUsers.remove(this.position);
        this.parent.parent.activity.strangerAdapter.notifyDataSetChanged();
        this.parent.parent.activity.loadFollowList();
        this.parent.parent.activity.actionSheetDialog.dismiss();
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
        Toast.makeText(this.parent.parent.activity, "拉黑失败了！！！", Toast.LENGTH_SHORT).show();
        this.parent.parent.activity.actionSheetDialog.dismiss();
    }
}
