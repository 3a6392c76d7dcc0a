/*
 * Applies a user-center reply to CoinwithdrawalsActivity. When the result is 1 it stores the
 * returned user info on the activity and shows its cash value in two text views; any other result
 * leaves everything unchanged.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class CoinBalanceCallback extends JsonResponseHandler {

	final CoinwithdrawalsActivity activity;

	CoinBalanceCallback( final CoinwithdrawalsActivity activity, final Class clazz ) {
		super( clazz );
		this.activity = activity;
	}

	@Override
	public final void onResponse( final HttpBaseResponse response ) {
		if ( response.getResult() == 1 ) {
			// The cast only holds if this handler was built with UserCenterResponse.class.
			final UserCenterResponse resp = (UserCenterResponse) response;
			activity.userInfo = resp.getData();
			// 可提现的金币数量
			activity.withdrawalsNumberText.setText( new StringBuilder().append( activity.userInfo.getCash() ).toString() );
			activity.diamondNumText.setText( new StringBuilder().append( activity.userInfo.getCash() ).toString() );
		}
	}
}
