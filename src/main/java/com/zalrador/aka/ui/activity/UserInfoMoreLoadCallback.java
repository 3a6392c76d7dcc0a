/*
 * Loads profile data for UserInfoMoreActivity and decides whether the report button is shown. On
 * result 1 with data it stores userInfo and sets the visibility of reportButton. Every other
 * response, including result 1 without data, falls through to a toast with the server message;
 * network errors show the network-failure string.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.userinfo.UserInfoResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class UserInfoMoreLoadCallback extends JsonResponseHandler {
	UserInfoMoreLoadCallback(UserInfoMoreActivity activity,
			Class<? extends HttpBaseResponse> responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	final UserInfoMoreActivity activity;
	
	@Override
	public final void onResponse(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			UserInfoResponse userInfoRes = (UserInfoResponse) response;
			if(userInfoRes != null && userInfoRes.getData() != null){
				activity.userInfo = userInfoRes.getData();
				// A patrol value of 1 hides the report button; 0 or any other value shows it.
				if (activity.userInfo.getUserinfo().getPatrol() == 1) {
					activity.reportButton.setVisibility(View.GONE);
				} else {				
					activity.reportButton.setVisibility(View.VISIBLE);
				}
				// This return keeps the server-message toast for failed responses only.
				return;
			}
		}
		MiscUtils.showToast(activity.getApplicationContext(),
				response.getMsg());
	}

	@Override
	public final void onError(Throwable error) {
		MiscUtils.showToast(this.activity.getApplicationContext(),
				this.activity.getString(R.string.fail_to_net));
	}
}
