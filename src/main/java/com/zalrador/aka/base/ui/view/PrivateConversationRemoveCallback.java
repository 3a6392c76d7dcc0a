/*
 * Completion callback for removing a private conversation, started by DeleteConversationListener.
 * It reaches LiveMsgActivity through two parent links, and both paths dismiss the action sheet.
 */
package com.zalrador.aka.base.ui.view;

import android.widget.Toast;

import io.rong.imlib.RongIMClient;

final class PrivateConversationRemoveCallback
extends RongIMClient.ResultCallback {
    final DeleteConversationListener parent;
    private final int position;

    PrivateConversationRemoveCallback(DeleteConversationListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object o) {
        // Drops the entry at the index captured at long press, redraws followAdapter, then reloads
        // through loadFollowList.
        this.parent.parent.activity.followConversations.remove(this.position);
        this.parent.parent.activity.followAdapter.notifyDataSetChanged();
        this.parent.parent.activity.loadFollowList();
        this.parent.parent.activity.actionSheetDialog.dismiss();
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
        // On failure followConversations is left unchanged and only a toast is shown.
        Toast.makeText(this.parent.parent.activity, "失败了！！！", Toast.LENGTH_SHORT).show();
        this.parent.parent.activity.actionSheetDialog.dismiss();
    }
}
