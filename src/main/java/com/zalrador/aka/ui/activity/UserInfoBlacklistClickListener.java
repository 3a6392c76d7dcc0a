package com.zalrador.aka.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.utils.MiscUtils;

final class UserInfoBlacklistClickListener implements OnClickListener {

	UserInfoBlacklistClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	final UserInfoActivity activity;

	@Override
	public final void onClick(View view) {
		// Blocking yourself closes the activity instead of calling addToBlacklist. getUid must be
		// non-null for equals.
		if(UserLoginInfo.getInstance().getUid().equals(activity.touid)){
			MiscUtils.showToast(activity, "您不能拉黑自己");
			activity.finish();
		} else {
			activity.addToBlacklist();
		}
	}
}
