/*
 * Handles a JSON reply for CoinwithdrawalsActivity. On a result of 1 it clears diamondEdit and
 * reloads the user-center data. Every result, success or not, shows the reply's message as a
 * toast.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class CashOutCallback extends JsonResponseHandler {

	final CoinwithdrawalsActivity activity;

	CashOutCallback( final CoinwithdrawalsActivity activity, final Class clazz ) {
		super( clazz );
		this.activity = activity;
	}

	@Override
	public final void onResponse( final HttpBaseResponse response ) {
		if ( response.getResult() == 1 ) {
			activity.diamondEdit.setText( "" );

			activity.loadUserCenter();
		}

		MiscUtils.showToast( activity.getApplicationContext(), response.getMsg() );
	}
}
