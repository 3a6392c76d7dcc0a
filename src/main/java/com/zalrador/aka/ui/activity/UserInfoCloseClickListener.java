/*
 * Click handler that only dismisses moreActionDialog on UserInfoActivity, so that dialog must
 * already exist when the click happens.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class UserInfoCloseClickListener implements OnClickListener {

	UserInfoCloseClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	final UserInfoActivity activity;

	@Override
	public final void onClick(View view) {
		activity.moreActionDialog.dismiss(); 
	}
}
