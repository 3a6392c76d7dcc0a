/*
 * Handles the follow request result for UserInfoActivity. Both outcomes dismiss the progress
 * dialog and re-enable the follow control. On result 1 it marks the message list for refresh, sets
 * the profile's isfollow to 1, adds one to the second count, applies the followed state and
 * removes the user from the Rong IM blacklist. Any other result shows nothing.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;

final class UserInfoFollowCallback extends JsonResponseHandler {
	UserInfoFollowCallback(UserInfoActivity activity,
			Class<? extends HttpBaseResponse> responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	final UserInfoActivity activity;

	@Override
	public final void onResponse(HttpBaseResponse response) {
		this.activity.dismissProgerssDialog();
		UserInfoActivity.enableFollow(this.activity);
		if (response.getResult() == 1) {
			UserInfoActivity.markRefreshMsgList(this.activity);

			if(this.activity.userInfoData != null){
				activity.userInfoData.getUserinfo().setIsfollow(1);
			}
			
			// The count is parsed from the text on screen, so 12 becomes 13; text that is not an
			// integer would throw NumberFormatException.
			this.activity.countTexts[1]
					.setText(String
							.valueOf(Integer.valueOf(this.activity.countTexts[1]
									.getText().toString())
									+ 1));
			
			this.activity.isFollowed = true;
			UserInfoActivity.applyFollowState(this.activity, activity.isFollowed);
			// Without a Rong IM client the blacklist removal is skipped and getIMToken is called
			// instead, so isBlacklisted keeps its old value.
			if (RongIM.getInstance() != null
					&& RongIM.getInstance().getRongIMClient() != null) {
				RongIM.getInstance().getRongIMClient()
						.removeFromBlacklist(this.activity.touid, null);
				this.activity.isBlacklisted = false;
			} else {
				this.activity.getIMToken();
			}
		}
	}

	@Override
	public final void onError(Throwable error) {
		UserInfoActivity.enableFollow(this.activity);
		this.activity.dismissProgerssDialog();
		MiscUtils.showToast(this.activity.getApplicationContext(),
				this.activity.getString(R.string.fail_to_net));
	}
}
