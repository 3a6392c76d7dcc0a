/*
 * On click, runs DiamondFragment.exchange with the text captured in amountText when the dialog
 * opened, then closes the dialog.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.view.View;
import android.view.View.OnClickListener;

final class DiamondConfirmListener implements OnClickListener {

	final DiamondFragment	fragment;
	private final long		amount;

	DiamondConfirmListener( final DiamondFragment fragment, final long amount ) {
		this.fragment = fragment;
		this.amount = amount;
	}

	@Override
	public final void onClick( final View view ) {
		fragment.exchange( Integer.parseInt( fragment.amountText ) );
		fragment.dialog.dismiss();
	}
}
