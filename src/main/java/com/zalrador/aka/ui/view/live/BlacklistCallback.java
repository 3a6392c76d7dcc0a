/*
 * Handles the IM client's answer to a blacklist request made from the popup's long-press menu.
 * Success removes the row at the captured position, refreshes the adapter, reloads the follow list
 * and closes the menu dialog. Failure shows a toast and closes the dialog.
 */
package com.zalrador.aka.ui.view.live;

import android.widget.Toast;

import io.rong.imlib.RongIMClient;

final class BlacklistCallback extends RongIMClient.OperationCallback {

	final BlacklistClickListener holder;

	/**
	 * Index into the popup's notFollowUsers, captured when the request was made.
	 */
	private final int position;

	BlacklistCallback(
			final BlacklistClickListener holder,
			final int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onSuccess() {
		Toast.makeText(holder.longClickListener.popup.context, "拉黑成功", Toast.LENGTH_SHORT).show();
		holder.longClickListener.popup.notFollowUsers.remove(position);
		holder.longClickListener.popup.notFollowAdapter.notifyDataSetChanged();
		holder.longClickListener.popup.loadFollowList();
		holder.longClickListener.popup.dialog.dismiss();
	}

	@Override
	public final void onError(final RongIMClient.ErrorCode errorCode) {
		Toast.makeText(holder.longClickListener.popup.context, "拉黑失败了！！！", Toast.LENGTH_SHORT).show();
		holder.longClickListener.popup.dialog.dismiss();
	}
}
