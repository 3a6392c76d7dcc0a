/*
 * Cancel action of the unfollow confirm dialog on UserInfoMoreActivity; confirmDialog must exist
 * before the click.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class UserInfoMoreCancelClickListener implements OnClickListener {

	UserInfoMoreCancelClickListener(UserInfoMoreActivity activity) {
		this.activity = activity;
	}

	final UserInfoMoreActivity activity;
	
	@Override
	public final void onClick(View view) {
		// Closes the confirm dialog without calling cancelFollow.
		this.activity.confirmDialog.dismiss();
	}

}
