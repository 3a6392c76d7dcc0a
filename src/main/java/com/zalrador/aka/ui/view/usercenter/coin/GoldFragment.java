/*
 * Shows 70 percent of an amount from the arguments as a decimal with at most two fractional
 * digits, and opens WeixinActivity when its button is clicked.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.BaseFragment;

public class GoldFragment extends BaseFragment implements OnClickListener {

	private String	goldValue;
	private String	goldDecimal;
	private long	money;

	private TextView	goldText;
	private Button		wechatButton;

	@Override
	public View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState ) {
		return inflater.inflate( R.layout.fragment_gold, container, false );
	}

	@Override
	public void onViewCreated( final View view, final Bundle savedInstanceState ) {
		super.onViewCreated( view, savedInstanceState );

		goldText = (TextView) view.findViewById( R.id.textgold );
		wechatButton = (Button) view.findViewById( R.id.imageweixin );
		wechatButton.setOnClickListener( this );
		money = getArguments().getLong( "money_key" );
		// The 0.7 factor is applied in whole cents before converting, so 300 gives 2.1 and values
		// below 100 keep their cents.
		final String moneyString = String.valueOf( ( money * 7 / 10 / 100.0 ) );
		// Integer part before the dot. goldDecimal below keeps the dot, so joining the two
		// rebuilds the number.
		goldValue = moneyString.substring( 0, moneyString.indexOf( "." ) );
		final String decimalPart = moneyString.substring( moneyString.indexOf( "." ), moneyString.length() );

		// 小数部分最多保留两位
		if ( decimalPart.length() > 3 ) {
			// Cuts the decimal part, without rounding, to the dot plus two digits.
			goldDecimal = decimalPart.substring( 0, 3 );
			goldText.setText( new StringBuilder().append( goldValue ).append( goldDecimal ).toString() );
		} else {
			// Two or fewer fractional digits are shown as produced; for example 12345 gives 12345
			// * 7 / 10 = 8641, shown as 86.41.
			goldText.setText( moneyString );
		}
	}

	@Override
	public final void onUserVisible() {

	}

	@Override
	public void onClick( final View v ) {
		switch ( v.getId() ) {
			case R.id.imageweixin:
				// The application context only names the target class; startActivity is run
				// through the fragment's host.
				final Intent intent = new Intent( getActivity().getApplicationContext(), WeixinActivity.class );
				startActivity( intent );
				break;
		}
	}
}
