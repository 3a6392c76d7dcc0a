/*
 * Copies the Rong IM blacklist status of the profile user into isBlacklisted on UserInfoActivity.
 */
package com.zalrador.aka.ui.activity;

import io.rong.imlib.RongIMClient.BlacklistStatus;
import io.rong.imlib.RongIMClient.ErrorCode;
import io.rong.imlib.RongIMClient.ResultCallback;

final class UserInfoBlacklistStatusCallback extends ResultCallback {

	UserInfoBlacklistStatusCallback(UserInfoActivity activity) {
		this.activity = activity;
	}

	final UserInfoActivity activity;

	@Override
	public final void onSuccess(Object obj) {
		BlacklistStatus status = (BlacklistStatus) obj;
		// Any status other than IN_BLACK_LIST sets false. An error leaves the flag unchanged.
		if (BlacklistStatus.IN_BLACK_LIST == status)
			activity.isBlacklisted = true;
		else
			activity.isBlacklisted = false;
	}

	@Override
	public final void onError(ErrorCode errorCode) {
	}
}
