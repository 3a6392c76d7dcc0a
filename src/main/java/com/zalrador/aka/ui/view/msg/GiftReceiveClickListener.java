/*
 * Click handler for a left-side gift bubble. With no network (getNetworkType returns -1) it only
 * shows a toast; otherwise it passes the content to the gift listener with type 1, marks the
 * message READ in the Rong client and in the local copy, then refreshes the adapter so the bubble
 * switches to the received background.
 */
package com.zalrador.aka.ui.view.msg;

import android.view.View;

import com.zalrador.aka.bean.ConversationContent;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

final class GiftReceiveClickListener implements View.OnClickListener {

    @SuppressWarnings("hiding")
    final ConversationMsgAdapter ConversationMsgAdapter;
    private final ConversationContent message;

    GiftReceiveClickListener(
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
        ConversationMsgAdapter.giftListener.onGiftClick(message.getContent(), 1);
        RongIM.getInstance().getRongIMClient().setMessageSentStatus(message.getMessageId(), Message.SentStatus.READ);
        this.message.setStatus(Message.SentStatus.READ);
        ConversationMsgAdapter.notifyDataSetChanged();
    }
}
