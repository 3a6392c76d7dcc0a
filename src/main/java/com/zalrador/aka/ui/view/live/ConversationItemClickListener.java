/*
 * Handles a tap on a row of the popup's non-followed conversation list. It marks that private
 * conversation read in the IM client and in the row's model, refreshes the list and broadcasts a
 * conversation-list update. It then hands the user's nickname, uid and numid to the popup's
 * listener with action 0.
 */
package com.zalrador.aka.ui.view.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import io.rong.imkit.RongIM;

final class ConversationItemClickListener implements AdapterView.OnItemClickListener {

	final LiveMessagePopup owner;

	ConversationItemClickListener(final LiveMessagePopup owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(
			final AdapterView<?> parent,
			final View view,
			final int position,
			final long id) {
		final io.rong.imlib.model.Conversation conversation = RongIM.getInstance().getRongIMClient()
				.getConversation(io.rong.imlib.model.Conversation.ConversationType.PRIVATE,
						owner.notFollowUsers.get(position).getUid());
		conversation.setUnreadMessageCount(0);
		RongIM.getInstance().getRongIMClient()
				.clearMessagesUnreadStatus(io.rong.imlib.model.Conversation.ConversationType.PRIVATE,
						owner.notFollowUsers.get(position).getUid());
		owner.notFollowUsers.get(position).setUnRead(false);
		owner.notFollowAdapter.notifyDataSetChanged();
		final Intent intent = new Intent();
		// Receivers registered for this action string get the broadcast and can refresh their own
		// conversation lists.
		intent.setAction("action_receive_message_update_conversationlist");
		owner.context.sendBroadcast(intent);
		owner.listener.onAction(owner.notFollowUsers.get(position).getNickname(),
				owner.notFollowUsers.get(position).getUid(),
				owner.notFollowUsers.get(position).getNumid(), 0);
	}
}
