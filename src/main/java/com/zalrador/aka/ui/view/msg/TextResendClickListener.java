/*
 * Resends a message's text when its unsent-status area is tapped: it wraps the stored content in a
 * new TextMessage and sends it as a private message to the message's uid, passing a ResendCallback
 * for the send result and a MessageDeleteCallback given the adapter message and its list position.
 */
package com.zalrador.aka.ui.view.msg;

import android.view.View;

import com.zalrador.aka.bean.ConversationContent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

final class TextResendClickListener implements View.OnClickListener {

	@SuppressWarnings("hiding")
	final ConversationMsgAdapter ConversationMsgAdapter;
	private final ConversationContent message;
	private final int position;

	TextResendClickListener(
			ConversationMsgAdapter conversationMsgAdapter, ConversationContent message, int position) {
		ConversationMsgAdapter = conversationMsgAdapter;
		this.message = message;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		String txt = this.message.getContent();
		TextMessage rcMsg = new TextMessage(txt);
		RongIM.getInstance()
				.getRongIMClient()
				.sendMessage(Conversation.ConversationType.PRIVATE,
						message.getUid(), rcMsg, "推送", "推送", new ResendCallback(this),
						new MessageDeleteCallback(this, message, position));
	}
}
