/*
 * Applies the result of the follow request sent from UserInfoDialog. On result 1 it removes the
 * target from the IM blacklist if a client exists, shows a success toast, sets followState to 1
 * and shows the followed label in gray. Any other result only shows the server message.
 */
package com.zalrador.aka.ui.view.live;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;

final class FollowResultCallback extends JsonResponseHandler {

	final UserInfoDialog owner;

	FollowResultCallback(
			final UserInfoDialog owner,
			final Class responseClass) {
		super(responseClass);
		this.owner = owner;
	}

	@Override
	public final void onResponse(final HttpBaseResponse response) {
		if (response.getResult() == 1) {
			if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
				RongIM.getInstance().getRongIMClient().removeFromBlacklist(owner.targetUid, null);
			}
			MiscUtils.showToast(owner.context, owner.context.getString(R.string.follow_success));
			owner.followState = (short) 1;
			owner.followButton.setText("已关注");
			owner.followButton.setTextColor(owner.context.getResources().getColor(
					R.color.btn_color_gray));
			// Integer.valueOf parses targetUid as a decimal int; a non-numeric uid makes it throw
			// NumberFormatException.
			owner.listener.setOnlineCount(Integer.valueOf(owner.targetUid));
		} else {
			MiscUtils.showToast(owner.context, response.getMsg());
		}
	}
}
