/*
 * Closes DiamondFragment's confirmation dialog on click, so the exchange is dropped and no request
 * is sent.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.view.View;
import android.view.View.OnClickListener;

final class DiamondCancelListener implements OnClickListener {

	final DiamondFragment fragment;

	DiamondCancelListener( final DiamondFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick( final View view ) {
		fragment.dialog.dismiss();
	}
}
