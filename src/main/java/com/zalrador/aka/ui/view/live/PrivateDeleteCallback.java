/*
 * Handles the result of removing a private conversation from the followed list. Failure shows a
 * "failed" toast and closes the sheet. Success removes the row at position from followMessages,
 * refreshes the adapter, requests fresh data and closes the sheet.
 */
package com.zalrador.aka.ui.view.live;

import android.widget.Toast;

import io.rong.imlib.RongIMClient;

final class PrivateDeleteCallback extends RongIMClient.ResultCallback {
	final DeleteClickListener clickListener;
	private final int position;

	PrivateDeleteCallback(
        final DeleteClickListener clickListener,
        final int position) {
		this.clickListener = clickListener;
		this.position = position;
	}

	@Override
	public final void onError(final RongIMClient.ErrorCode error) {
		// The literal 0 is the duration, Toast.LENGTH_SHORT.
		Toast.makeText(clickListener.longClickListener.popup.context, "失败了！！！",
				0).show();
		clickListener.longClickListener.popup.dialog.dismiss();
	}

	@Override
	public final void onSuccess(
        final Object result) {
		clickListener.longClickListener.popup.followMessages.remove(position);
		clickListener.longClickListener.popup.followAdapter
				.notifyDataSetChanged();
		clickListener.longClickListener.popup.loadFollowList();
		clickListener.longClickListener.popup.dialog.dismiss();
	}
}
