/*
 * IM-client result for removing a conversation from the delete menu. Success drops the row at the
 * captured position from notFollowUsers, refreshes the adapter, reloads the follow list and closes
 * the menu dialog. Failure shows a toast and closes the dialog.
 */
package com.zalrador.aka.ui.view.live;

import android.widget.Toast;

import io.rong.imlib.RongIMClient;

final class RemoveConversationCallback extends RongIMClient.ResultCallback {

	final DeleteChatClickListener holder;

	private final int position;

	RemoveConversationCallback(
			final DeleteChatClickListener holder,
			final int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onSuccess(final Object value) {
		holder.holder.popup.notFollowUsers.remove(position);
		holder.holder.popup.notFollowAdapter.notifyDataSetChanged();
		holder.holder.popup.loadFollowList();
		holder.holder.popup.dialog.dismiss();
	}

	@Override
	public final void onError(final RongIMClient.ErrorCode errorCode) {
		Toast.makeText(holder.holder.popup.context, "失败了！！！", Toast.LENGTH_SHORT).show();
		holder.holder.popup.dialog.dismiss();
	}
}
