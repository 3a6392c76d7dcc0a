/*
 * Confirm action of the unfollow dialog on UserInfoMoreActivity. It dismisses confirmDialog and
 * then unfollows through the static cancelFollow.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class UserInfoMoreDismissClickListener implements OnClickListener {

	UserInfoMoreDismissClickListener(UserInfoMoreActivity activity) {
		this.activity = activity;
	}

	final UserInfoMoreActivity activity;
	
	@Override
	public final void onClick(View view) {
		// The confirm dialog closes first, then cancelFollow runs.
		this.activity.confirmDialog.dismiss();
		UserInfoMoreActivity.cancelFollow(this.activity);
	}
}
