/*
 * Handles the result of removing the system conversation. An error shows a short "failed" toast
 * and dismisses popup.dialog. Success drops followMessages[position], notifies followAdapter,
 * calls loadFollowList and dismisses the sheet.
 */
package com.zalrador.aka.ui.view.live;

import android.widget.Toast;

import io.rong.imlib.RongIMClient;

final class SystemDeleteCallback extends RongIMClient.ResultCallback {
	final DeleteClickListener clickListener;
	private final int position;

	SystemDeleteCallback(
        final DeleteClickListener clickListener,
        final int position) {
		this.clickListener = clickListener;
		this.position = position;
	}

	@Override
	public final void onError(final RongIMClient.ErrorCode error) {
		Toast.makeText(clickListener.longClickListener.popup.context, "失败了！！！",
				0).show();
		clickListener.longClickListener.popup.dialog.dismiss();
	}

	@Override
	public final void onSuccess(
        final Object result) {
		// Removing the row locally shows the change at once, and loadFollowList then requests
		// fresh data from the server.
		clickListener.longClickListener.popup.followMessages.remove(position);
		clickListener.longClickListener.popup.followAdapter
				.notifyDataSetChanged();
		clickListener.longClickListener.popup.loadFollowList();
		clickListener.longClickListener.popup.dialog.dismiss();
	}
}
