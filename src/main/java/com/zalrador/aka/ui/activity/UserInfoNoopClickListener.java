/*
 * Holds a UserInfoActivity reference, but its onClick is empty, so a click on it changes nothing.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

final class UserInfoNoopClickListener implements OnClickListener {

	UserInfoNoopClickListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	final UserInfoActivity activity;

	@Override
	public final void onClick(View view) {
	}
}
