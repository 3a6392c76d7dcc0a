/*
 * Deletes the conversation with the stranger at a given row when the delete entry of the action
 * sheet is clicked. It does nothing while offline. Otherwise it asks the Rong client to clear the
 * unread status, remove the conversation and clear its messages, and the list row is only removed
 * later, in ConversationRemoveCallback.
 */
package com.zalrador.aka.base.ui.view;

import android.view.View;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Description:下拉框中删除按钮的点击事件，删除会话
 */
final class DeleteConversationClickListener implements View.OnClickListener {
    private final int position;
   final ConversationMenuListener menuListener;

    DeleteConversationClickListener(ConversationMenuListener conversationMenuListener,final int position) {
        this.menuListener = conversationMenuListener;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        final ConversationMenuListener conversationMenuListener = this.menuListener;
        final int networkType = MiscUtils.getNetworkType(conversationMenuListener.activity);
        // A network type of -1 counts as no connection: a toast is shown and nothing else changes.
        if (networkType == -1) {
            MiscUtils.showToast(conversationMenuListener.activity.getApplicationContext(), "网络不稳定");
            return;
        }
        ((TextView)v.findViewById(R.id.delect)).setTextColor(conversationMenuListener.activity.getResources().getColor(R.color.top_bg));
        RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, this.menuListener.activity.strangerUsers.get(position).getUid());
        // The outcome arrives through ConversationRemoveCallback. The clearMessages call below is
        // issued immediately after this one, without waiting for that callback.
        RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, this.menuListener.activity.strangerUsers.get(position).getUid(), new ConversationRemoveCallback(this, position));
        RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.PRIVATE, this.menuListener.activity.strangerUsers.get(position).getUid());

    }
}
