/*
 * Deletes the conversation behind a sheet row. After a network check it recolors the delect text,
 * then clears unread status, removes the conversation and clears its messages in the IM client. It
 * uses SYSTEM for type 1 and PRIVATE for every other type, and the row itself is dropped later by
 * the matching remove callback.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

final class DeleteConversationClickListener implements View.OnClickListener {
    final ConversationLongClickListener host;
    private final int position;

    DeleteConversationClickListener(ConversationLongClickListener host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // A network type of -1 stops here with a toast; nothing is sent and the sheet stays open.
        if (MiscUtils.getNetworkType(host.activity) == -1) {
            MiscUtils.showToast(host.activity.getApplicationContext(), "网络不稳定");
            return;
        } else {
            TextView delete = (TextView)v.findViewById(R.id.delect);
            delete.setTextColor(host.activity.getResources().getColor(R.color.top_bg));
            // Only type 1 is treated as system; 0, -1, 2, 3 and any other value take the PRIVATE
            // path.
            if (host.activity.conversations.get(position).getType() == 1) {
                // 系统消息会话，执行删除会话以及删除消息的操作
                RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, host.activity.conversations.get(position).getUid());
                // The callback gets position so it can drop that row and dismiss the sheet once
                // the client answers; clearMessages below is called without waiting for that
                // answer.
                RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.SYSTEM, host.activity.conversations.get(position).getUid(), new SystemConversationRemoveCallback(this, position));
                RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.SYSTEM, host.activity.conversations.get(position).getUid());
            } else {
                // 私人消息，执行删除会话以及删除消息的操作
                RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, host.activity.conversations.get(position).getUid());
                RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, host.activity.conversations.get(position).getUid(), new PrivateConversationRemoveCallback(this, position));
                RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.PRIVATE, host.activity.conversations.get(position).getUid());
            }
        }
    }
}
