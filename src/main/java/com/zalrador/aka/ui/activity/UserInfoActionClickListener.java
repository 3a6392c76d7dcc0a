/*
 * Click handler for UserInfoActivity that only calls showUnfollowDialog to open the unfollow
 * confirmation; the clicked view is ignored.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class UserInfoActionClickListener implements OnClickListener {

	UserInfoActionClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	final UserInfoActivity activity;

	@Override
	public final void onClick(View view) {
		activity.showUnfollowDialog();
	}
}
