/*
 * Shows the add-to-blacklist button on UserInfoMoreActivity only when Rong IM reports that the
 * user is not yet blacklisted.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import io.rong.imlib.RongIMClient.BlacklistStatus;
import io.rong.imlib.RongIMClient.ErrorCode;
import io.rong.imlib.RongIMClient.ResultCallback;

final class UserInfoMoreBlacklistStatusCallback extends ResultCallback {

	UserInfoMoreBlacklistStatusCallback(UserInfoMoreActivity activity) {
		this.activity = activity;
	}

	final UserInfoMoreActivity activity;
	
	@Override
	public final void onSuccess(Object obj) {
		BlacklistStatus status = (BlacklistStatus) obj;
		// IN_BLACK_LIST hides the button and any other status shows it. An error leaves the
		// button's visibility as it was.
		if (BlacklistStatus.IN_BLACK_LIST == status) {
			activity.addBlackButton.setVisibility(View.GONE);
		} else {
			activity.addBlackButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onError(ErrorCode errorCode) {
	}
}
