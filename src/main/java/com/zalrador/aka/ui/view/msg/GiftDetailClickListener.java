/*
 * Click handler for a right-side gift bubble: passes the message content to the adapter's gift
 * listener with type 2; that listener must be set, since it is called without a null check.
 */
package com.zalrador.aka.ui.view.msg;

import android.view.View;

import com.zalrador.aka.bean.ConversationContent;

final class GiftDetailClickListener implements View.OnClickListener {

	@SuppressWarnings("hiding")
	final ConversationMsgAdapter ConversationMsgAdapter;
	private final ConversationContent message;

	GiftDetailClickListener(ConversationMsgAdapter conversationMsgAdapter,
			ConversationContent message) {
		this.ConversationMsgAdapter = conversationMsgAdapter;
		this.message = message;
	}

	@Override
	public final void onClick(final View v) {
		this.ConversationMsgAdapter.giftListener.onGiftClick(message.getContent(), 2);
	}
}
