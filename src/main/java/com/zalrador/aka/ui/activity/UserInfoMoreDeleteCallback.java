/*
 * Handles the unfollow request result on UserInfoMoreActivity. Only result 1 does anything: it
 * shows a success toast, hides the follow button, then returns RESULT_OK with an empty intent and
 * closes the screen. No onError is defined here.
 */
package com.zalrador.aka.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class UserInfoMoreDeleteCallback extends JsonResponseHandler {
	UserInfoMoreDeleteCallback(UserInfoMoreActivity activity,
			Class<? extends HttpBaseResponse> responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	final UserInfoMoreActivity activity;
	
	@Override
	public final void onResponse(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			MiscUtils.showToast(this.activity.getApplicationContext(),
					"操作成功");
			this.activity.followButton.setVisibility(View.GONE);
			// setResult is called before finish so that the result reaches the calling activity.
			this.activity.setResult(Activity.RESULT_OK, new Intent());
			this.activity.finish();
		}
	}
}
