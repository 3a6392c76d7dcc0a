/*
 * Handles the delete button on the follow-list action sheet. After a connectivity check it tints
 * the label. For the conversation at the captured position it then clears the unread status,
 * removes the conversation through the RongIM client and clears its messages, using either the
 * system or the private conversation type. The matching remove callback updates the activity's
 * list and closes the sheet.
 */
package com.zalrador.aka.base.ui.view;

import android.view.View;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

final class DeleteConversationListener
implements View.OnClickListener {
    final ConversationLongClickListener parent;
    private final int position;

    DeleteConversationListener(ConversationLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // With a network type of -1 only a toast is shown and the sheet stays open.
        if (MiscUtils.getNetworkType(this.parent.activity) == -1) {
            MiscUtils.showToast(this.parent.activity.getApplicationContext(), "网络不稳定");
        } else {
            ((TextView)v.findViewById(R.id.delect)).setTextColor(this.parent.activity.getResources().getColor(R.color.top_bg));
            // An entry whose getType() returns 1 is handled as SYSTEM, and any other value as
            // PRIVATE. The uid of that same entry is the target id in all three client calls.
            if (this.parent.activity.followConversations.get(this.position).getType() == 1) {
                RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, this.parent.activity.followConversations.get(this.position).getUid());
                RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.SYSTEM, this.parent.activity.followConversations.get(this.position).getUid(), new SystemConversationRemoveCallback(this, this.position));
                // clearMessages is called straight after removeConversation returns, not from its
                // callback.
                RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.SYSTEM, this.parent.activity.followConversations.get(this.position).getUid());
            } else {
                RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, this.parent.activity.followConversations.get(this.position).getUid());
                RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, this.parent.activity.followConversations.get(this.position).getUid(), new PrivateConversationRemoveCallback(this, this.position));
                RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.PRIVATE, this.parent.activity.followConversations.get(this.position).getUid());
            }
        }
    }
}
