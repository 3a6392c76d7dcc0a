/*
 * On click, sends an exchange for the amount in the activity's diamondInput string, then closes
 * confirmDialog.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.view.View;
import android.view.View.OnClickListener;

final class ConfirmExchangeListener implements OnClickListener {

	final CoinwithdrawalsActivity	activity;
	private final long				amount;

	ConfirmExchangeListener( final CoinwithdrawalsActivity activity, final long amount ) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public final void onClick( final View view ) {
		// parseInt throws on non-integer text, so diamondInput must be validated before this
		// dialog opens.
		activity.exchange( Integer.parseInt( activity.diamondInput ) );
		activity.confirmDialog.dismiss();
	}
}
