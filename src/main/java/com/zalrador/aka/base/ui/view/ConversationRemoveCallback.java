/*
 * Receives the result of removing a private conversation that DeleteConversationClickListener
 * requested. On success it drops the row at the captured index, refreshes the adapter and reloads
 * the follow list. On error it shows a toast instead, and both paths dismiss the action sheet.
 */
package com.zalrador.aka.base.ui.view;

import android.widget.Toast;

import io.rong.imlib.RongIMClient;

/**
 * Description:融云会话 会话移除接口回调.解释:点击了视图下拉框中删除按钮的回调接口，对会话进行移除采用融云服务器接入后回调
 */
final class ConversationRemoveCallback extends RongIMClient.ResultCallback {
    final DeleteConversationClickListener listener;
    private final int position;

    ConversationRemoveCallback(DeleteConversationClickListener deleteConversationClickListener,int position) {
        this.listener = deleteConversationClickListener;
        this.position = position;
    }

    @Override
    public final void onSuccess(final Object obj) {
        // position is the index captured when delete was tapped, so the row is removed by index,
        // not by user id.
        listener.menuListener.activity.strangerUsers.remove(position);
        listener.menuListener.activity.strangerAdapter.notifyDataSetChanged();
        listener.menuListener.activity.loadFollowList();
        listener.menuListener.activity.actionSheetDialog.dismiss();
    }

    @Override
    public final void onError(final RongIMClient.ErrorCode errorcode) {
        Toast.makeText(listener.menuListener.activity, "失败了！！！", Toast.LENGTH_SHORT).show();
        listener.menuListener.activity.actionSheetDialog.dismiss();
    }
}
