/*
 * Click handler for the delete entry of a conversation's long-press menu. When a network is
 * available it tints the label, clears the unread status, asks the IM client to remove the private
 * conversation and clears its messages. RemoveConversationCallback then updates the list and
 * closes the menu.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

final class DeleteChatClickListener implements View.OnClickListener {

	final ConversationMenuListener holder;

	private final int position;

	DeleteChatClickListener(
			final ConversationMenuListener holder,
			final int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		// A network type of -1 stops the delete here with only a toast, so the list and the menu
		// stay as they were.
		if (MiscUtils.getNetworkType(holder.popup.context) == -1) {
			MiscUtils.showToast(holder.popup.context, "网络不稳定");
		} else {
			final TextView textTv = (TextView) v.findViewById(R.id.delect);
			textTv.setTextColor(holder.popup.context.getResources().getColor(R.color.top_bg));
			RongIM.getInstance().getRongIMClient()
					.clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE,
							holder.popup.notFollowUsers.get(position).getUid());
			RongIM.getInstance().getRongIMClient().removeConversation(
							Conversation.ConversationType.PRIVATE,
							holder.popup.notFollowUsers.get(position).getUid(),
							new RemoveConversationCallback(this, position));
			// This call is issued right after removeConversation and does not wait for its
			// callback.
			RongIM.getInstance().getRongIMClient().clearMessages(
					Conversation.ConversationType.PRIVATE,
					holder.popup.notFollowUsers.get(position).getUid());
		}
	}
}
