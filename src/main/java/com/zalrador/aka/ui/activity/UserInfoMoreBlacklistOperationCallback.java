package com.zalrador.aka.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalrador.aka.utils.MiscUtils;

import io.rong.imlib.RongIMClient.ErrorCode;
import io.rong.imlib.RongIMClient.OperationCallback;

final class UserInfoMoreBlacklistOperationCallback extends OperationCallback {

	UserInfoMoreBlacklistOperationCallback(UserInfoMoreActivity activity) {
		this.activity = activity;
	}

	final UserInfoMoreActivity activity;
	
	@Override
	public final void onSuccess() {
		// Runs cancelFollow first, then -1 (RESULT_OK) tells the caller the blacklisting succeeded
		// before the screen closes. Errors only show a toast.
		UserInfoMoreActivity.cancelFollow(activity);
		activity.addBlackButton.setVisibility(View.GONE);
		activity.setResult(Activity.RESULT_OK, new Intent());
		activity.finish();
	}

	@Override
	public final void onError(ErrorCode errorCode) {
		MiscUtils.showToast(this.activity, "失败了！！！" + errorCode.getMessage()
				+ "--->" + errorCode.getValue());
	}
}
