/*
 * Refreshes DiamondFragment's balance text from a user-center reply. On a result of 1, the cash
 * value of the returned user info is written into balanceText; any other result changes nothing.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class DiamondBalanceCallback extends JsonResponseHandler {

	final DiamondFragment fragment;

	DiamondBalanceCallback( final DiamondFragment fragment, final Class clazz ) {
		super( clazz );
		this.fragment = fragment;
	}

	@Override
	public final void onResponse( final HttpBaseResponse response ) {
		if ( response.getResult() == 1 ) {
			// Relies on the handler being built with UserCenterResponse.class.
			final UserCenterResponse resp = (UserCenterResponse) response;
			final UserInfo userInfo = resp.getData();
			fragment.balanceText.setText( new StringBuilder().append( userInfo.getCash() ).toString() );
		}
	}
}
