/*
 * Delete action for one row of IMConversationListActivity's conversation list. After a network
 * check it clears the row's unread status, removes the conversation through the RongIM client and
 * clears its stored messages. Entries of type 1 go through the SYSTEM conversation type and all
 * others through PRIVATE, and each branch passes removeConversation a different callback built
 * from this listener and the row position.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * 删除私信
 */
final class ConversationDeleteListener implements View.OnClickListener {
    final ConversationLongClickListener longClickListener;
    /**
     * Index into activity.conversations captured at long-press time; it must still point at the
     * same entry when the delete click arrives.
     */
    private final int position;

    ConversationDeleteListener(ConversationLongClickListener longClickListener, int position) {
        this.longClickListener = longClickListener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A network type of -1 stops here with a toast, so no RongIM call is made and the list is
        // left untouched.
        if (MiscUtils.getNetworkType(longClickListener.activity) == -1) {
            MiscUtils.showToast(longClickListener.activity.getApplicationContext(), "网络不稳定");
            return;
        }
        ((TextView) view.findViewById(R.id.delect)).setTextColor(longClickListener.activity
                .getResources().getColor(R.color.top_bg));
        // Type 1 takes the SYSTEM branch; the return after it keeps the PRIVATE calls below from
        // also running for the same uid.
        if (longClickListener.activity.conversations.get(position).getType() == 1) {
            RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(Conversation.ConversationType
                            .SYSTEM,
                    longClickListener.activity.conversations.get(position).getUid());
            RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.SYSTEM,
                    longClickListener.activity.conversations.get(position).getUid
                            (), new RemoveItemCallback(this, position));
            RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.SYSTEM,
                    longClickListener.activity.conversations.get(position).getUid
                            ());
            return;
        }
        // Same three calls as the SYSTEM branch, in the same order, with the conversation uid as
        // the target id.
        RongIM.getInstance().getRongIMClient().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE,
                longClickListener.activity.conversations.get(position).getUid());
        RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE,
                longClickListener.activity.conversations.get(position).getUid(),
                new RemoveItemRetryCallback(this, position));
        RongIM.getInstance().getRongIMClient().clearMessages(Conversation.ConversationType.PRIVATE,
                longClickListener.activity.conversations.get(position).getUid());
    }
}
