/*
 * Handles the first profile load for UserInfoActivity. On result 1 it advances videoPage, stores
 * the data, shows the profile and appends its videos. Errors show a network-failure toast, and
 * other results do nothing.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.userinfo.UserInfoResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class UserInfoLoadCallback extends JsonResponseHandler {
	UserInfoLoadCallback(UserInfoActivity activity,
			Class<? extends HttpBaseResponse> responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	final UserInfoActivity activity;
	
	@Override
	public final void onResponse(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			// videoPage is advanced even when the check below then returns early without data.
			this.activity.videoPage +=1;
			UserInfoResponse userInfoRes = (UserInfoResponse) response;
			if(userInfoRes == null || userInfoRes.getData() == null) return;
			activity.userInfoData = userInfoRes.getData();
			// The same data goes into pendingUserInfoData so that UserInfoScrollListener has a
			// non-null value and can request the next video page.
			activity.pendingUserInfoData = userInfoRes.getData();
			UserInfoActivity.showUserInfo(activity, activity.userInfoData);
			activity.appendVideoList(activity.userInfoData);
		}
	}


	@Override
	public final void onError(Throwable error) {
		MiscUtils.showToast(
				this.activity.getApplicationContext(),
				this.activity.getString(R.string.fail_to_net));
	}
}
