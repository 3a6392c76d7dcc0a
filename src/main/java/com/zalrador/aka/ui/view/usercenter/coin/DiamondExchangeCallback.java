/*
 * Handles the reply to DiamondFragment's exchange request. On a result of 1 it clears the input
 * and lowers the integer shown in the activity's withdrawalskdumber view by the amount (text 120
 * with amount 30 becomes 90). It then reloads the balance. Every result shows the server message
 * as a toast.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class DiamondExchangeCallback extends JsonResponseHandler {

	final DiamondFragment	fragment;
	private final int		amount;

	DiamondExchangeCallback( final DiamondFragment fragment, final Class clazz, final int amount ) {
		super( clazz );
		this.fragment = fragment;
		this.amount = amount;
	}

	@Override
	public final void onResponse( final HttpBaseResponse response ) {
		if ( response.getResult() == 1 ) {
			fragment.amountInput.setText( "" );

			// 扣除当前钻石数量 模拟
			( (TextView) fragment.getActivity().findViewById( R.id.withdrawalskdumber ) ).setText( new StringBuilder()
					.append( ( Integer.parseInt( ( (TextView) fragment.getActivity()
							.findViewById( R.id.withdrawalskdumber ) ).getText().toString() ) )
							- amount ).toString() );

			fragment.loadBalance();
		}

		MiscUtils.showToast( fragment.getActivity().getApplicationContext(), response.getMsg() );
	}
}
