/*
 * Closes CoinwithdrawalsActivity's confirmDialog on click and does nothing else, so no exchange
 * request is made.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.view.View;
import android.view.View.OnClickListener;

final class CancelDialogListener implements OnClickListener {

	final CoinwithdrawalsActivity activity;

	CancelDialogListener( final CoinwithdrawalsActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick( final View view ) {
		activity.confirmDialog.dismiss();
	}
}
