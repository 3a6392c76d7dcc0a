/*
 * Click listener that just closes the owning user-info dialog; the dialog attaches it to its outer
 * layout.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	final UserInfoDialog owner;

	DismissClickListener(final UserInfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		owner.dismiss();
	}
}
