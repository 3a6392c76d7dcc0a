/*
 * Handles the reply to a follow request for the stranger at a given row. Result 1 shows a success
 * toast, posts an ItemRemoveRunnable that removes the row and reloads the list, and takes the user
 * off the Rong blacklist. Any other result shows the server's message.
 */
package com.zalrador.aka.base.ui.view;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;

final class FollowResponseCallback extends com.zalrador.aka.http.JsonResponseHandler {
	private final int position;
 final LiveMsgActivity activity;

	FollowResponseCallback(LiveMsgActivity activity, Class responseClass, int position) {
		super(responseClass);
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onResponse(HttpBaseResponse
	httpbaseresponse) {
		if (httpbaseresponse.getResult() == 1) {
			MiscUtils.showToast(this.activity, "关注成功");
			this.activity.uiHandler.post(new ItemRemoveRunnable(this,
					position));
			RongIM.getInstance().getRongIMClient().removeFromBlacklist
			(this.activity.strangerUsers.get(position).getUid(), null);
		} else {
			MiscUtils.showToast(this.activity, httpbaseresponse.getMsg());
		}
	}
}
