/*
 * Handles a follow-up video page request for UserInfoActivity. On result 1 it advances videoPage,
 * keeps the returned data as pendingUserInfoData and appends its videos when the list is not
 * empty. Other results and errors dismiss the progress dialog and show the network-failure toast.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.userinfo.UserInfoResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class UserInfoVideoCallback extends JsonResponseHandler {
	UserInfoVideoCallback(UserInfoActivity activity,
			Class<? extends HttpBaseResponse> responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	final UserInfoActivity activity;

	@Override
	public final void onResponse(HttpBaseResponse response) {
		this.activity.dismissProgerssDialog();
		if (response.getResult() == 1) {
			// videoPage goes up on every result-1 response, even one with an empty list; for
			// example, page 2 becomes 3.
			this.activity.videoPage +=1;
			UserInfoResponse userInfoRes = (UserInfoResponse) response;
			if (userInfoRes.getData() != null) {
				// pendingUserInfoData is replaced even when there are no videos;
				// UserInfoScrollListener checks this field before loading another page.
				this.activity.pendingUserInfoData = userInfoRes.getData();
				if (userInfoRes.getData().getVideo_list() != null) {
					// A null or empty list skips appendVideoList, so the videos already shown stay
					// as they are.
					if (userInfoRes.getData().getVideo_list().size() > 0) {
						this.activity.appendVideoList(this.activity.pendingUserInfoData);
					}
				}
			}
		} else {
			this.activity.dismissProgerssDialog();
			MiscUtils.showToast(this.activity.getApplicationContext(),
					this.activity.getString(R.string.fail_to_net));
		}
	}

	@Override
	public final void onError(Throwable error) {
		activity.dismissProgerssDialog();
		MiscUtils.showToast(activity.getApplicationContext(),
				activity.getString(R.string.fail_to_net));
	}
}
