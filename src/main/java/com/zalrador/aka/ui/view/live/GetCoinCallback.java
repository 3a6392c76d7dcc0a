/*
 * Copies the coin balance from a successful response (result 1) into the layout's coins field. Any
 * other result, or a response without data, leaves coins unchanged.
 */
package com.zalrador.aka.ui.view.live;

import com.zalrador.aka.bean.http.GetCoinResponse;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class GetCoinCallback extends JsonResponseHandler
{

	final LiveMasterLayout layout;
	
	GetCoinCallback(LiveMasterLayout live, @SuppressWarnings("rawtypes") Class responseClass)
	{
		super(responseClass);
		layout = live;
	}
	
	@Override
	public void onResponse(HttpBaseResponse response) {
		if(response.getResult() == 1)
		{
			GetCoinResponse res = (GetCoinResponse) response;
			if(res.getData() != null)
				layout.coins = res.getData().getCoin();
		}
	}

}
