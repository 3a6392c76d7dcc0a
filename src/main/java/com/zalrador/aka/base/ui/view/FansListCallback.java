/*
 * Handles the HTTP response for the follow and friend list of LiveMsgActivity. A result of 1 hands
 * the response's data to LiveMsgActivity.onFollowListLoaded. Any other result is ignored without a
 * message, and an error shows the fail_to_net toast.
 */
package com.zalrador.aka.base.ui.view;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.msg.FansFollowListResponse;

/**
 * Description:获取关注和好友接口回调
 */
final class FansListCallback extends com.zalrador.aka.http.JsonResponseHandler {
	final LiveMsgActivity activity;

	FansListCallback(LiveMsgActivity activity, Class responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	@Override
	public final void onResponse(final HttpBaseResponse response) {
		final FansFollowListResponse fansFollowListResponse;
		if (response.getResult() == 1) {
			if ((fansFollowListResponse = (FansFollowListResponse) response) != null) {
				LiveMsgActivity.onFollowListLoaded(this.activity,
						fansFollowListResponse.getData());
			}
		}
		return;
	}

	@Override
	public final void onError(Throwable error) {
		com.zalrador.aka.utils.MiscUtils.showToast(this.activity
				.getApplicationContext(), this.activity
				.getString(R.string.fail_to_net));
	}
}
