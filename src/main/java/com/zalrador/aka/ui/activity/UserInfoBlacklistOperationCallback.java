/*
 * Completes a Rong IM blacklist add for UserInfoActivity. On success it unfollows the user when
 * the loaded profile is marked as followed, shows a success toast, sets isBlacklisted and closes
 * the more-actions dialog. On error it shows the error message and code in a toast.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.base.ui.view.ProfileMoreDialog;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imlib.RongIMClient.ErrorCode;
import io.rong.imlib.RongIMClient.OperationCallback;

final class UserInfoBlacklistOperationCallback extends OperationCallback {

	UserInfoBlacklistOperationCallback(UserInfoActivity activity) {
		this.activity = activity;
	}

	final UserInfoActivity activity;

	@Override
	public final void onSuccess() {
		if(activity.userInfoData.getUserinfo().getIsfollow() == 1){
			activity.cancelFollow();
		}
		MiscUtils.showToast(activity.getApplicationContext(), "操作成功");
		activity.isBlacklisted = true;

		// The dialog is created if it is missing, so dismiss always has an instance to act on.
		if (activity.moreActionDialog == null) {
			activity.moreActionDialog = new ProfileMoreDialog(activity);
			activity.moreActionDialog.setCanceledOnTouchOutside(true);
		}
		activity.moreActionDialog.dismiss();
	}

	@Override
	public final void onError(ErrorCode errorCode) {
		MiscUtils.showToast(activity, "失败了！！！" + errorCode.getMessage() + "--->"
				+ errorCode.getValue());
	}
}
