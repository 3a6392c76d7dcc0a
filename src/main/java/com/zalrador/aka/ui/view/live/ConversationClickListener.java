/*
 * Handles taps on the followed list. It clears the row's unread state in the IM client, reports
 * the row to the popup's ActionCallback, marks the row read locally and broadcasts a
 * conversation-list update. The row type picks the conversation kind: 1 is the system row built in
 * moveToTop, and 0, -1 and 2 are private chats.
 */
package com.zalrador.aka.ui.view.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

final class ConversationClickListener implements
		AdapterView.OnItemClickListener {
	final LiveMessagePopup popup;

	ConversationClickListener(LiveMessagePopup msgPopup) {
		popup = msgPopup;
	}

	@Override
	public final void onItemClick(
        final AdapterView<?> parent,
        final View view,
        final int position,
			final long id) {
		if (popup.followMessages.get(position)
				.getType() == 1) {
			RongIM.getInstance()
					.getRongIMClient()
					.clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM,
							popup.followMessages
							.get(position).getUid());
			// The last argument is 1 for the system row and 0 for private chats.
			popup.listener.onAction(
					popup.followMessages
							.get(position).getNickname(), popup.followMessages
							.get(position).getUid(), popup.followMessages
							.get(position).getNumid(), 1);
		} else if ((popup.followMessages
				.get(position).getType() == 0)
				|| (popup.followMessages
						.get(position).getType() == -1)||(popup.followMessages
								.get(position).getType() == 2)) {
			// Private rows also get the cached conversation's count set to zero, besides the
			// stored unread status.
			RongIM.getInstance()
					.getRongIMClient()
					.getConversation(Conversation.ConversationType.PRIVATE,
							popup.followMessages
							.get(position).getUid())
					.setUnreadMessageCount(0);
			RongIM.getInstance()
					.getRongIMClient()
					.clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE,
							popup.followMessages
							.get(position).getUid());
			popup.listener.onAction(
					popup.followMessages
							.get(position).getNickname(), popup.followMessages
							.get(position).getUid(), popup.followMessages
							.get(position).getNumid(), 0);
		}
		// Type 3 rows skip both branches above, so they only get this local read mark and the
		// broadcast.
		popup.followMessages
				.get(position).setUnRead(false);
		popup.followAdapter.notifyDataSetChanged();
		Intent intent = new Intent();
		// The intent carries neither a refresh nor a targetId extra, so the popup's own
		// ConversationReceiver ignores it.
		intent.setAction("action_receive_message_update_conversationlist");
		popup.context.sendBroadcast(intent);
	}
}
