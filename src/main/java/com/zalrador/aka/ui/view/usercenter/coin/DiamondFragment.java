/*
 * Exchanges part of a balance passed in the arguments through the exchange_kcoin endpoint.
 * Clicking the exchange image checks the typed amount against a minimum of 10 and against that
 * balance. It then opens a ConfirmDialog wired to DiamondConfirmListener and
 * DiamondCancelListener. Confirming calls exchange, whose DiamondExchangeCallback clears the input
 * and calls loadBalance to refresh balanceText. The fields those helpers touch are
 * package-private.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.BaseFragment;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

public class DiamondFragment extends BaseFragment implements OnClickListener {

	/**
	 * Set once from the money_key argument; it is the upper bound checked in onClick.
	 */
	private int								balance;
	TextView								balanceText;
	EditText								amountInput;
	/**
	 * Holds the text captured at click time. DiamondConfirmListener parses it later, so it must
	 * hold the validated value while the dialog is showing.
	 */
	String									amountText;
	ConfirmDialog							dialog;
	private ImageView						exchangeButton;

	@Override
	public View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState ) {
		// Changes the host activity's window so that the soft keyboard pans the content instead of
		// resizing it.
		getActivity().getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN );
		return inflater.inflate( R.layout.fragment_diamonds, container, false );
	}

	@Override
	public void onViewCreated( final View view, final Bundle savedInstanceState ) {
		super.onViewCreated( view, savedInstanceState );

		exchangeButton = (ImageView) view.findViewById( R.id.imagediamond );
		exchangeButton.setOnClickListener( this );
		balanceText = (TextView) view.findViewById( R.id.textdiamond );
		amountInput = (EditText) view.findViewById( R.id.editdiamond );

		final int money = getArguments().getInt( "money_key" );

		balance = money;

		balanceText.setText( new StringBuilder().append( balance ).toString() );
	}

	/**
	 * Sends the amount as the cash parameter along with the login parameters. The callback keeps
	 * the same amount so it can adjust the displayed count.
	 */
	public final void exchange( final int amount ) {
		final HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put( "cash", new StringBuilder().append( amount ).toString() );
		HttpHelper.sendRequest( Urls.buildUrl( "/account/exchange_kcoin" ), new RequestParams( params ),
				new DiamondExchangeCallback( this, UserCenterResponse.class, amount ) );
	}

	// 兑换成功后重新获取钻石余额
	void loadBalance() {
		final HashMap<String, String> params = MiscUtils.getLoginParams();
		HttpHelper.sendRequest( Urls.buildUrl( "/account/user_center" ), new RequestParams( params ),
				new DiamondBalanceCallback( this, UserCenterResponse.class ) );
	}

	@Override
	public final void onUserVisible() {
	}

	@Override
	public void onClick( final View v ) {
		switch ( v.getId() ) {
			case R.id.imagediamond:
				amountText = amountInput.getText().toString();

				if ( MiscUtils.isEmpty( amountText ) ) {
					MiscUtils.showToast( getActivity().getApplicationContext(), "请重新输入,不能为空" );
					return;
				}

				// Only an optional sign followed by digits passes; other text, such as a decimal,
				// is dropped with no toast.
				if ( Pattern.compile( "^[+-]?[0-9]+$" ).matcher( amountText ).find() ) {
					final long amount = Long.parseLong( amountText );

					// 检测兑换数量范围
					if ( amount < 10 ) {
						// Zero and negative values land here too, since the pattern accepts a
						// sign; for example 5 or -20.
						MiscUtils.showToast( getActivity().getApplicationContext(), "钻石数量不能少于10" );
					} else if ( amount > balance ) {
						// An amount equal to the balance passes: with a balance of 50, input 50
						// opens the dialog and 51 lands here.
						MiscUtils.showToast( getActivity().getApplicationContext(), "兑换 数量必须少于现有的数量" );
					} else {
						final long leftBalance = balance - amount;
						final StringBuffer buffer = new StringBuffer().append( "是否确认兑换" ).append( amountText ).append( "颗钻石?" );

						dialog = new ConfirmDialog( getActivity() );
						dialog.setCanceledOnTouchOutside( true );
						dialog.setIcon( BitmapFactory.decodeResource( getResources(), R.drawable.exmypesion_gold ) );
						dialog.setMessage( buffer );
						dialog.setPositiveButton( getResources().getString( R.string.ok ), new DiamondConfirmListener( this, leftBalance ) );
						dialog.setNegativeButton( getResources().getString( R.string.cancel ), new DiamondCancelListener( this ) );

						dialog.show();
					}
				}

				break;
		}
	}
}
