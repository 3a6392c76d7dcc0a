/*
 * Holds a UserInfoActivity reference, but its onClick has an empty body, so a click on it changes
 * nothing.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class UserInfoEmptyClickListener implements OnClickListener {

	UserInfoEmptyClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	final UserInfoActivity activity;

	@Override
	public final void onClick(View view) {
	}
}
