package com.zalrador.aka.ui.view.usercenter.coin;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.usercenter.PresentDetailBean;
import com.zalrador.aka.http.JsonResponseHandler;

/**
 * Passes the records to CouponFragment.updatePresents only when the result is 1 and the data is
 * non-null. Otherwise the list stays unchanged.
 */
final class CouponCallback extends JsonResponseHandler {

	final CouponFragment fragment;

	CouponCallback( final CouponFragment fragment, final Class clazz ) {
		super( clazz );
		this.fragment = fragment;
	}

	@Override
	public final void onResponse( final HttpBaseResponse response ) {
		if ( response.getResult() == 1 ) {
			final PresentDetailBean resp = (PresentDetailBean) response;

			if ( resp.getData() != null ) {
				CouponFragment.updatePresents( fragment, resp.getData() );
			}
		}
	}
}
