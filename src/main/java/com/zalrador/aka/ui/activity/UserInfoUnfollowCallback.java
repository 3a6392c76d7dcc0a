/*
 * Handles the unfollow request result for UserInfoActivity. Both outcomes dismiss the progress
 * dialog and re-enable the follow control. On result 1 it marks the message list for refresh,
 * applies the unfollowed state, lowers the second count by one and sets isfollow to 0. Any other
 * result, or an error, shows the network-failure toast.
 */
package com.zalrador.aka.ui.activity;

import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class UserInfoUnfollowCallback extends JsonResponseHandler {
	UserInfoUnfollowCallback(UserInfoActivity activity,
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

			// Set before applyFollowState so that call receives the new state.
			this.activity.isFollowed = false;
			UserInfoActivity.applyFollowState(this.activity, activity.isFollowed);
			TextView tex = this.activity.countTexts[1];
			// The count is parsed from its text, so 13 becomes 12; text that is not an integer
			// throws NumberFormatException.
			tex.setText(String.valueOf(Integer.valueOf(tex.getText()
					.toString()) - 1));
			// Only the stored flag depends on userInfoData; the count and follow state above
			// change whether or not it is null.
			if(this.activity.userInfoData != null){
				activity.userInfoData.getUserinfo().setIsfollow(0);
			}
		}else {
			MiscUtils.showToast(
					this.activity.getApplicationContext(),
					this.activity.getString(R.string.fail_to_net));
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
