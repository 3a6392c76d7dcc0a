/*
 * Opens the report screen for the profile user from UserInfoActivity. It passes the avatar,
 * nickname, numeric id and touid as extras, waits for a result under request code 3, and closes
 * the more-actions dialog.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.utils.MiscUtils;

final class UserInfoReportClickListener implements OnClickListener {

	UserInfoReportClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	final UserInfoActivity activity;

	@Override
	public final void onClick(View view) {
		// If the profile's touid equals the logged-in uid, it shows a toast and closes the profile
		// instead of reporting.
		if(UserLoginInfo.getInstance().getUid().equals(activity.touid)){
			MiscUtils.showToast(activity.getApplicationContext(), "您不能举报自己");
			activity.finish();
			return;
		}
		Intent intent = new Intent(activity, UserreportActivity.class);
		// userInfoData must have loaded before this click, because each extra is read from it.
		intent.putExtra("userimg", activity.userInfoData.getUserinfo().getAppface());
		intent.putExtra("username", activity.userInfoData.getUserinfo().getNickname());
		intent.putExtra("usernumid", activity.userInfoData.getUserinfo().getNumid());
		intent.putExtra("touid", activity.touid);
		activity.startActivityForResult(intent, 3);
		activity.moreActionDialog.dismiss();
	}

}
