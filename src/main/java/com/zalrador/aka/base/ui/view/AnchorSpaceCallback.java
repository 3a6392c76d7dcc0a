/*
 * Handles the profile reply for the chat screen and casts it to UserInfoResponse, so it must be
 * created with that response class.
 */
package com.zalrador.aka.base.ui.view;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.userinfo.UserInfoResponse;
import com.zalrador.aka.utils.MiscUtils;

/**
 * The chat partner's profile (/anchor/space): kept as targetInfo, then the history is loaded and
 * marked read.
 */
final class AnchorSpaceCallback extends com.zalrador.aka.http.JsonResponseHandler {
	final LiveMsgConvertActivity activity;

	AnchorSpaceCallback(LiveMsgConvertActivity activity, Class responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
		// Any other result, or a reply without data, is dropped silently: targetInfo keeps its old
		// value and no history loads.
		if (response.getResult() == 1) {
			UserInfoResponse userInfoResponse = (UserInfoResponse) response;
			if (userInfoResponse.getData() != null) {
				activity.targetInfo = userInfoResponse.getData().getUserinfo();
				// History loads only after targetInfo has been set from this reply.
				activity.loadHistoryMessages(true);
			}
		}
	}

	@Override
	public final void onError(Throwable throwable) {
		// A failed request only shows the network failure toast; nothing in the activity changes.
		MiscUtils.showToast(activity, activity.getString(R.string.fail_to_net));
	}
}
