/*
 * Runnable that shows the user info dialog: it requests tips when none were given, creates one
 * UserInfoDialog on the activity the first time and reuses it, and fills and shows it only when it
 * is not already visible.
 */
package com.zalrador.aka.ui.activity;

import android.text.TextUtils;

import com.zalrador.aka.ui.view.live.UserInfoDialog;

/**
 * 显示用户信息对话框
 */
final class ShowLiveDialogTask implements Runnable {
	final LiveActivity2 activity;
	private final String tips;
	private final String nickname;
	private final String avatarUrl;
	private final short sex;
	private final int level;
	private final int numId;
	private final String intro;

	ShowLiveDialogTask(LiveActivity2 liveActivity2, String tips, String nickname, String avatarUrl, short sex, int level, int numId, String intro) {
		this.activity = liveActivity2;
		this.tips = tips;
		this.nickname = nickname;
		this.avatarUrl = avatarUrl;
		this.sex = sex;
		this.level = level;
		this.numId = numId;
		this.intro = intro;
	}

	@Override
	public final void run() {
		//没有用户提示信息则获取
		if (TextUtils.isEmpty(tips)) {
			// The dialog below is still filled with the current empty tips in this same run.
			activity.requestUserTips();
		}
		//生成弹窗
		if (activity.userTipsDialog == null) {
			activity.userTipsDialog = new UserInfoDialog(activity);
			activity.userTipsDialog.setCancelable(true);
			activity.userTipsDialog.setCanceledOnTouchOutside(true);
			activity.userTipsDialog.setActionListener(activity);
		}
		// A dialog that is already showing keeps its old contents, and these values are dropped.
		if (!activity.userTipsDialog.isShowing()) {
			// The first two arguments are passed as 0, and numId is turned into its decimal
			// string.
			activity.userTipsDialog.setUserInfo(0, 0, nickname, avatarUrl, sex, level, String.valueOf(numId), intro, tips);
			activity.userTipsDialog.show();
		}
	}
}
