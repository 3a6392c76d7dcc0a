/*
 * Shows a user's charm count and cash balance, with the cash converted at 0.7 into a gold figure,
 * and lets the user switch between a diamond exchange panel and a present panel. onCreate reads
 * both counts from intent extras, fills the views and fires loadUserCenter. onClick handles tab
 * switching and navigation to the WeChat and detail screens. It also validates a diamond amount
 * before opening a confirm dialog whose positive listener receives the balance left after the
 * exchange. exchange sends a cash amount to the server, and leaving through the top bar or the
 * back key both report RESULT_OK with an empty intent.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoinwithdrawalsActivity extends BaseActivity implements
		View.OnClickListener {
	private int charmNum;
	UserInfo userInfo;
	private int cash;
	private int index = 0;
	private RelativeLayout backLayout;
	private TextView titleText;
	private TextView goldDetailsText;
	private TextView charmNumText;
	private TextView presentText;
	private TextView diamondText;
	private RelativeLayout presentLayout;
	private RelativeLayout diamondLayout;
	private View presentLine;
	private View diamondLine;
	private LinearLayout presentMenu;
	private LinearLayout diamondMenu;
	private Button weixinButton;
	private Button diamondButton;
	private TextView diamondLabel;
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this,
			"YOUR_WECHAT_APP_ID");
	TextView withdrawalsNumberText;
	TextView diamondNumText;
	EditText diamondEdit;
	private TextView goldText;
	String diamondInput;
	ConfirmDialog confirmDialog;
	/**
	 * integerPart and decimalPart hold the pieces of the gold string built in onCreate;
	 * decimalPart is set only when the fraction gets cut.
	 */
	private String integerPart;
	private String decimalPart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coinwithdrawals);

		Intent intent = getIntent();
		// Missing extras default to 0, which shows zero counts and a gold figure of "0.0".
		charmNum = intent.getIntExtra("charm_num", 0);
		cash = intent.getIntExtra("cash", 0);
		presentMenu = (LinearLayout) findViewById(R.id.cointpresentmenu);
		diamondMenu = (LinearLayout) findViewById(R.id.cointdiamondmenu);
		diamondLabel = (TextView) findViewById(R.id.textd);
		diamondMenu.setVisibility(View.VISIBLE);
		Drawable d = this.getResources().getDrawable(R.drawable.diamond);
		// setCompoundDrawables draws a drawable only within its bounds, so a 45 by 45 pixel box is
		// set before the icon is attached to the right of the label.
		d.setBounds(0, 0, 45, 45);
		diamondLabel.setCompoundDrawables(null, null, d, null);
		diamondLabel.setCompoundDrawablePadding(10);
		charmNumText = (TextView) findViewById(R.id.tv_charm_num);
		goldDetailsText = (TextView) findViewById(R.id.gold_details);
		goldDetailsText.setText(R.string.gold_detail_content);
		goldDetailsText.setVisibility(View.VISIBLE);
		goldDetailsText.setOnClickListener(this);
		backLayout = (RelativeLayout) findViewById(R.id.top_back);
		backLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(getString(R.string.coinwith_text));
		withdrawalsNumberText = (TextView) findViewById(R.id.withdrawalskdumber);
		presentText = (TextView) findViewById(R.id.present_text);
		diamondText = (TextView) findViewById(R.id.diamond_text);
		presentLayout = (RelativeLayout) findViewById(R.id.present_relative);
		diamondLayout = (RelativeLayout) findViewById(R.id.diamond_relative);
		presentLine = findViewById(R.id.present_line);
		diamondLine = findViewById(R.id.diamond_line);
		// Both tab underlines share this one LayoutParams object, sized to a sixth of the screen
		// width, e.g. 180 px on a 1080 px wide screen.
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) presentLine
				.getLayoutParams();
		linearParams.width = (int) (ScreenUtils.screenWidth / 6.0F);
		presentLine.setLayoutParams(linearParams);
		diamondLine.setLayoutParams(linearParams);
		presentLayout.setOnClickListener(this);
		diamondLayout.setOnClickListener(this);

		diamondButton = (Button) findViewById(R.id.imagediamond);
		diamondButton.setOnClickListener(this);
		diamondNumText = (TextView) findViewById(R.id.textdiamond);
		diamondEdit = (EditText) findViewById(R.id.editdiamond);
		goldText = (TextView) findViewById(R.id.textgold);
		weixinButton = (Button) findViewById(R.id.imageweixin);
		weixinButton.setOnClickListener(this);
		diamondNumText.setText(cash + "");
		// The 0.7 factor is applied in whole cents before converting: cash 250 gives 1.75 and cash
		// 300 gives 2.1, and cash below 100 keeps its cents.
		String market = String.valueOf(cash * 7 / 10 / 100.0);
		// The dot index splits the text: integerPart gets the digits before it, and goldpoint
		// keeps the dot together with what follows.
		int cut_dot_index = market.indexOf(".");
		int length = market.length();
		integerPart = market.substring(0, cut_dot_index);
		String goldpoint = market.substring(cut_dot_index, length);
		// A fraction longer than the dot plus two digits is cut to two places, not rounded. A
		// shorter one, such as "2.1" from cash 300, is shown unchanged with a single decimal.
		if (goldpoint.length() > 3) {
			decimalPart = goldpoint.substring(0, 3);// 保留小数点及两位小数
			goldText.setText(integerPart + decimalPart);
		} else {
			goldText.setText(market);
		}
		
		// The intent counts are shown right after this request is sent; the request result is
		// handed to CoinBalanceCallback.
		loadUserCenter();

		charmNumText.setText(charmNum + "");
		withdrawalsNumberText.setText(cash + "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			setResult(RESULT_OK, new Intent());
			this.finish();
			break;
		// Selecting the diamond tab shows its panel and underline and greys its label, while the
		// present tab's label and line turn black; the present case below mirrors this.
		case R.id.diamond_relative:
			presentMenu.setVisibility(View.GONE);
			diamondMenu.setVisibility(View.VISIBLE);
			diamondLine.setVisibility(View.VISIBLE);
			presentLine.setVisibility(View.INVISIBLE);
			diamondText.setTextColor(getResources().getColor(R.color.gray_999999));
			diamondLine.setBackgroundColor(getResources().getColor(R.color.gray_999999));
			presentText.setTextColor(getResources().getColor(R.color.black));
			presentLine.setBackgroundColor(getResources().getColor(R.color.black));
			break;
		case R.id.present_relative:
			diamondMenu.setVisibility(View.GONE);
			presentMenu.setVisibility(View.VISIBLE);
			diamondLine.setVisibility(View.INVISIBLE);
			presentLine.setVisibility(View.VISIBLE);
			presentText.setTextColor(getResources().getColor(R.color.gray_999999));
			presentLine.setBackgroundColor(getResources().getColor(R.color.gray_999999));
			diamondText.setTextColor(getResources().getColor(R.color.black));
			diamondLine.setBackgroundColor(getResources().getColor(R.color.black));
			break;
		case R.id.imageweixin:
			Intent intent = new Intent(this, WeixinActivity.class);
			startActivity(intent);
			break;
		case R.id.imagediamond:
			// Checks run in this order. Empty input gets a toast. Text that is not an optionally
			// signed run of digits, e.g. "1.5" or "abc", is ignored with no message. A value below
			// 10, including negatives such as "-5", gets a toast, and so does a value above the
			// cash balance.
			diamondInput = diamondEdit.getText().toString();
			if (!MiscUtils.isEmpty(diamondInput)) {
				String eL = diamondInput;
				Pattern p = Pattern.compile("^[+-]?[0-9]+$");
				Matcher m = p.matcher(eL);
				if (m.find()) {
					long daimondNum = Long.parseLong(diamondInput);

					if (daimondNum < 10) {
						MiscUtils.showToast(getApplicationContext(),
								"钻石数量不能少于10");
					} else {
						if (daimondNum > cash) {
							MiscUtils.showToast(getApplicationContext(),
									"兑换 数量必须少于现有的数量");

						} else {
							// This is the balance left after the exchange; e.g. cash 100 and input
							// 30 give 70. It is handed to the confirm listener rather than sent
							// from here.
							final long cashNum = cash - daimondNum;

							StringBuffer message = new StringBuffer();
							message.append("是否确认兑换"+diamondInput+"颗钻石?");
							// A new dialog is created on every valid tap, and touching outside it
							// dismisses it.
							confirmDialog = new ConfirmDialog(this);
							confirmDialog.setCanceledOnTouchOutside(true);
							confirmDialog
									.setIcon(BitmapFactory.decodeResource(
											getResources(),
											R.drawable.exmypesion_gold));
							confirmDialog.setMessage(message);
							confirmDialog
									.setPositiveButton(getResources().getString(R.string.ok),
											new ConfirmExchangeListener(
													CoinwithdrawalsActivity.this,
													cashNum));
							confirmDialog.setNegativeButton(
									getResources().getString(R.string.cancel),
									new CancelDialogListener(
											CoinwithdrawalsActivity.this));
							confirmDialog.show();
						}
					}

				}
			} else {
				MiscUtils.showToast(getApplicationContext(), "请重新输入,不能为空");
			}
			break;
		case R.id.gold_details:
			Intent detailIntent = new Intent(this, DetailActivity.class);
			startActivity(detailIntent);
			break;
		}
	}

	/**
	 * Posts the login parameters to the user-center endpoint; the reply is handled by a
	 * CoinBalanceCallback built with this activity and UserCenterResponse as the target type.
	 */
	final void loadUserCenter() {
		HashMap<String, String> params = MiscUtils.getLoginParams();
		HttpHelper.sendRequest(Urls.buildUrl("/account/user_center"),
				new RequestParams(params), new CoinBalanceCallback(this,
						UserCenterResponse.class));
	}

	/**
	 * Adds the given amount as the cash parameter to the login parameters and posts them to the
	 * kcoin exchange endpoint, with CashOutCallback handling the reply. The parameter shadows the
	 * cash field, so the argument, not the stored balance, is what gets sent.
	 */
	public final void exchange(final int cash) {
		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("cash", String.valueOf(cash));
		HttpHelper.sendRequest(Urls.buildUrl("/account/exchange_kcoin"),
				new RequestParams(params), new CashOutCallback(this,
						UserCenterResponse.class));
	}

	/**
	 * Mirrors the top-bar back case, so the caller gets RESULT_OK however the user leaves.
	 */
	@Override
	public void onBackPressed() {
		 setResult(RESULT_OK, new Intent());
		 this.finish();
	}
}
