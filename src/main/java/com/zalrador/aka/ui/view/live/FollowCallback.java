/*
 * Handles the server reply to a follow made from the popup's list. On result 1 it shows a toast,
 * posts removal of that row to the popup's handler and removes the user from the IM blacklist. Any
 * other result shows the server's message instead.
 */
package com.zalrador.aka.ui.view.live;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;

final class FollowCallback extends JsonResponseHandler {

	final LiveMessagePopup owner;

	private final int position;

	FollowCallback(
			final LiveMessagePopup owner,
			final Class responseClass,
			final int position) {
		super(responseClass);
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onResponse(final HttpBaseResponse response) {
		if (response.getResult() == 1) {
			MiscUtils.showToast(owner.context, "关注成功");
			owner.messageHandler.post(new RemoveItemRunnable(this, position));
			RongIM.getInstance().getRongIMClient()
					.removeFromBlacklist(owner.notFollowUsers.get(position).getUid(), null);
		} else {
			MiscUtils.showToast(owner.context, response.getMsg());
		}
	}
}
