/*
 * UI-thread task run after login that writes the focused user's charm count into jqNumberText and
 * collapses the follow button when is_follow is 1.
 */
package com.zalrador.aka.ui.activity;

final class UpdateCharmTask implements Runnable {
	final LoginResponseObserver owner;

	UpdateCharmTask(LoginResponseObserver loginResponseObserver) {
		this.owner = loginResponseObserver;
	}

	@Override
	public final void run() {
		if (owner.activity.focusedUser != null) {
			owner.activity.jqNumberText.setText(String.valueOf(owner.activity.focusedUser.getCharm_num()));
			if (owner.activity.focusedUser.getIs_follow() == 1) {
				//隐藏关注控件
				owner.activity.collapseFollowButton();
			}
		}
		// roomUsers is cleared and the adapter notified even when focusedUser is null.
		owner.activity.roomUsers.clear();
		//更新用户排名信息
		owner.activity.topUserAdapter.notifyDataSetChanged();
	}
}
