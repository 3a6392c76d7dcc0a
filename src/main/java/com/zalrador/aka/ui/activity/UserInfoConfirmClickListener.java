/*
 * Confirms an unfollow: it closes the more-actions dialog and the confirm dialog, then calls
 * cancelFollow. Both dialogs must exist when the click happens.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class UserInfoConfirmClickListener implements OnClickListener {

	UserInfoConfirmClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	final UserInfoActivity activity;

	@Override
	public final void onClick(View view) {
		activity.moreActionDialog.dismiss();
		activity.confirmDialog.dismiss();
		activity.cancelFollow();
	}
}
