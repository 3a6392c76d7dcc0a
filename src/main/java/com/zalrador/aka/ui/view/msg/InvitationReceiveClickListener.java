/*
 * Click handler for an invitation bubble. With no network (getNetworkType returns -1) it shows a
 * toast and stops; otherwise it passes the full content, including any text after '_', to the
 * invitation listener if one is set, then marks the message READ in the Rong client and locally
 * and refreshes the adapter.
 */
package com.zalrador.aka.ui.view.msg;

import android.view.View;

import com.zalrador.aka.bean.ConversationContent;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

final class InvitationReceiveClickListener implements View.OnClickListener {

    @SuppressWarnings("hiding")
    final ConversationMsgAdapter ConversationMsgAdapter;
    private final ConversationContent message;

    InvitationReceiveClickListener(
            ConversationMsgAdapter conversationMsgAdapter, ConversationContent message) {
        ConversationMsgAdapter = conversationMsgAdapter;
        this.message = message;
    }

    @Override
    public final void onClick(final View v) {
        int networkState = MiscUtils.getNetworkType(ConversationMsgAdapter.context);
        if (networkState == -1) {
            MiscUtils.showToast(ConversationMsgAdapter.context, "网络不稳定");
            return;
        }
        if(ConversationMsgAdapter.invitationListener != null){
        	ConversationMsgAdapter.invitationListener.onInvitationClick(message.getContent());
        }
        // The status is updated even when no invitation listener is set.
        RongIM.getInstance().getRongIMClient().setMessageSentStatus(message.getMessageId(), Message.SentStatus.READ);
        this.message.setStatus(Message.SentStatus.READ);
        ConversationMsgAdapter.notifyDataSetChanged();
    }
}
