/*
 * Cancel action of the confirm dialog in UserInfoActivity. It only dismisses confirmDialog and
 * leaves the follow state and moreActionDialog unchanged.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class UserInfoDismissClickListener implements OnClickListener {

	UserInfoDismissClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	final UserInfoActivity activity;

	@Override
	public final void onClick(View view) {
		activity.confirmDialog.dismiss();
	}
}
