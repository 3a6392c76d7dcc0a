/*
 * Sets the add-to-blacklist button on UserInfoMoreActivity from the Rong IM blacklist status of
 * the profile user.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import io.rong.imlib.RongIMClient.BlacklistStatus;
import io.rong.imlib.RongIMClient.ErrorCode;
import io.rong.imlib.RongIMClient.ResultCallback;

final class UserInfoMoreStatusCallback extends ResultCallback {

	UserInfoMoreStatusCallback(UserInfoMoreActivity activity) {
		this.activity = activity;
	}

	final UserInfoMoreActivity activity;
	
	@Override
	public final void onSuccess(Object obj) {
		BlacklistStatus status = (BlacklistStatus) obj;
		// IN_BLACK_LIST hides the button and any other status shows it. onError is empty, so a
		// failed lookup leaves the button's visibility as it was.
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
