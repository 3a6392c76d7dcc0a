/*
 * Handles the delete button of the followed list's long-press sheet. When a network is available,
 * it tints the label, then clears unread status, removes the conversation and clears its messages.
 * A type 1 row is handled as the system conversation and every other type as a private one. The
 * removal callback then drops the row and reloads the lists.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

final class DeleteClickListener implements View.OnClickListener {
	final ConversationLongClickListener longClickListener;
	private final int position;

	DeleteClickListener(
        final ConversationLongClickListener longClickListener,
        final int position) {
		this.longClickListener = longClickListener;
		this.position = position;
	}

	@Override
	public final void onClick(final View view) {
		// A network type of -1 only shows a toast, and nothing is deleted.
		if (MiscUtils.getNetworkType(longClickListener.popup.context)==-1) {
			MiscUtils.showToast(longClickListener.popup.context, "网络不稳定");
		} else {
			((TextView) view.findViewById(R.id.delect))
					.setTextColor(longClickListener.popup.context
							.getResources().getColor(R.color.top_bg));
			if (longClickListener.popup.followMessages.get(position)
					.getType() == 1) {
				RongIM.getInstance()
						.getRongIMClient()
						.clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM,

								longClickListener.popup.followMessages
								.get(position).getUid());
				// The callback keeps this position, so followMessages has to keep the same order
				// until the callback runs, or a different row is removed.
				RongIM.getInstance().getRongIMClient()
						.removeConversation(Conversation.ConversationType.SYSTEM,
								longClickListener.popup.followMessages
								.get(position).getUid(),
                        new SystemDeleteCallback(this, position));
				// clearMessages is issued right after removeConversation, without waiting for its
				// callback.
				RongIM.getInstance().getRongIMClient()
						.clearMessages(Conversation.ConversationType.SYSTEM,
								longClickListener.popup.followMessages
								.get(position).getUid());
			} else {
				RongIM.getInstance()
						.getRongIMClient()
						.clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE,
								longClickListener.popup.followMessages
								.get(position).getUid());
				RongIM.getInstance().getRongIMClient()
						.removeConversation(Conversation.ConversationType.PRIVATE,
								longClickListener.popup.followMessages
								.get(position).getUid(),
                        new PrivateDeleteCallback(this, position));
				RongIM.getInstance().getRongIMClient()
						.clearMessages(Conversation.ConversationType.PRIVATE,
								longClickListener.popup.followMessages
								.get(position).getUid());
			}
		}
	}
}
