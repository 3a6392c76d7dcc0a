/*
 * Shows the user's coin balance and a list of recharge packages, and lets the user choose Alipay
 * or WeChat before an order is requested from the server. onCreate puts the two pay tabs and a
 * sliding indicator into a list header, then asks /pay/new_pay_cfg for the pay configuration,
 * which PayProportionCallback handles. payByAlipay and payByWeChat send the order requests. The
 * WeChat reply reaches sendWeChatPay, which builds a PayReq and hands it to the shared wxApi. The
 * balance is reloaded through loadUserCenter in two cases: after request 10000 returns RESULT_OK,
 * and in onResume when WXPayEntryActivity.paySucceeded is set, a flag onResume then clears.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.PayProportionBean;
import com.zalrador.aka.bean.PayRebate;
import com.zalrador.aka.bean.http.pay.AlipayResponse;
import com.zalrador.aka.bean.http.pay.WeChatResponse;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.usercenter.adapter.PayRebateAdapter;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.utils.ScreenUtils;
import com.zalrador.aka.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class UserCenterGoldDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout backLayout;
	private TextView titleView;
	private TextView rechargeText;
	private TextView followText;
	private Button rechargeButton;
	private ListView rechargeList;
	private LinearLayout alipayLayout;
	private LinearLayout wechatLayout;
	private LinearLayout indicatorLine;
	/**
	 * Records which tab the indicator sits under, so onClick slides it only when the tab actually
	 * changes and a repeated tap on the same tab plays no animation.
	 */
	private boolean wechatSelected;
	private TextView detailsText;
	private View headerView;
	int tabIndex;
	/** 现在现有的金币 * */
	private int coin;
	TextView coinText;
	 /**
	  * Set to 0 by the Alipay tab and to 1 by the WeChat tab in onClick.
	  */
	 int payType = 0;
	private View presentLine;
	/**
	 * Replaced in onCreate by the "roomid" extra, which is null when the extra is absent; both pay
	 * requests send it as "roomid".
	 */
	private String roomId = "";
	
	// 0 支付宝 1 微信
	PayRebateAdapter adapter;
	ArrayList<PayRebate> rebates;
	ConfirmDialog dialog;
	/**
	 * verifyContent sends this value as the "sign" parameter.
	 */
	String signValue = "";
	private TextView vipText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gold_detail);
		 // 向微信注册
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

		// The header holds the pay tabs, the indicator and the VIP text, so those views are looked
		// up through headerView rather than findViewById.
		headerView = LayoutInflater.from(this).inflate(
				R.layout.my_wallet_top_view, null);

		backLayout = ((RelativeLayout) findViewById(R.id.top_back));
		titleView = ((TextView) findViewById(R.id.top_title));
		vipText =(TextView)headerView.findViewById(R.id.textljkt);
		titleView.setText(getString(R.string.my_money));

        presentLine = headerView.findViewById(R.id.present_line);
		indicatorLine = ((LinearLayout) headerView.findViewById(R.id.line));
		rechargeList = ((ListView) findViewById(R.id.lv_recharge));
		// The header is added before setAdapter, which older Android versions require; it also
		// occupies list position 0, so item clicks report package positions shifted by one.
		rechargeList.addHeaderView(headerView);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicatorLine
				.getLayoutParams();
		// The indicator is a quarter of the screen wide, with a left margin of one eighth: centred
		// under the first of the two half-width tabs. On a 1080 px screen that is 270 px wide with a
		// 135 px margin.
		layoutParams.width = (int) (0.25f * ScreenUtils.screenWidth);
		layoutParams.leftMargin = (int) (0.125f * ScreenUtils.screenWidth);
		indicatorLine.setLayoutParams(layoutParams);

		detailsText = ((TextView) findViewById(R.id.gold_details));
		detailsText.setText(getString(R.string.glod_detal));

		alipayLayout = (LinearLayout) headerView
				.findViewById(R.id.recharge_aiply);
		wechatLayout = (LinearLayout) headerView
				.findViewById(R.id.userinfo_wechat);

		rechargeText = ((TextView) headerView.findViewById(R.id.recharge_text));
		followText = ((TextView) headerView.findViewById(R.id.follow_text));

		alipayLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		detailsText.setOnClickListener(this);
		// 充值金额按钮
		rechargeButton = ((Button) findViewById(R.id.rechargebtn));
		coinText = (TextView) findViewById(R.id.mykbnumbertext);

		rechargeList
				.setOnItemClickListener(new GoldRebateItemClickListener(this));
		rebates = new ArrayList<PayRebate>();
		adapter = new PayRebateAdapter(this, rebates);
		rechargeList.setAdapter(adapter);
		// Read here, after the views are wired, and used only by the pay requests.
		roomId= getIntent().getStringExtra("roomid");
		rechargeButton.setOnClickListener(this);
		vipText.setOnClickListener(this);
		
		presentLine.setBackgroundColor(getResources().getColor(
				R.color.recharge_two_linecolor));
		// Falls back to 0 when the caller passes no "coin" extra.
		coin = getIntent().getIntExtra("coin", 0);
		coinText.setText(String.valueOf(coin));
		
		// The progress indicator is shown before the pay-config request, and PayProportionCallback
		// receives the reply.
		loading();
		HashMap<String, String> params = MiscUtils.getLoginParams();
		HttpHelper.sendRequest(Urls.buildUrl("/pay/new_pay_cfg"), new RequestParams(params), 
				new PayProportionCallback(this, PayProportionBean.class));
	}
	
	/**
	 * Clears the guard that payByAlipay checks, so another Alipay order can be sent.
	 */
	static void resetPaying(UserCenterGoldDetailActivity activity) {
		activity.paying = false;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.recharge_aiply:
			payType =0;
			// The indicator moves only when WeChat was the selected tab, which keeps its animated
			// position in step with wechatSelected.
			if (wechatSelected) {
				setTranslateAnimationAlipay(indicatorLine);
				wechatSelected = false;
			}
		// 此处根据选择状态切换支付方式
			adapter.setSelectedIndex(0);
			followText.setTextColor(getResources().getColor(R.color.gray_999999));
			rechargeText.setTextColor(getResources().getColor(R.color.black));
			break;

		case R.id.userinfo_wechat:
			payType =1;
			// Mirrors the Alipay case: the slide runs only when switching away from Alipay.
			if (!wechatSelected) {
				setTranslateAnimationWeiXin(indicatorLine);
				wechatSelected = true;
			}
		// 此处根据选择状态切换支付方式
			adapter.setSelectedIndex(1);
			followText.setTextColor(getResources().getColor(R.color.black));
			rechargeText.setTextColor(getResources().getColor(R.color.gray_999999));
			break;
        case R.id.userreport_detail_back:
        	// -1 is Activity.RESULT_OK, the same result the top_back case returns.
        	setResult(-1, new Intent());
			finish();
        	break;
		case R.id.textljkt:
		Intent intent = new Intent();
		intent.setClass(this, UsercenterVipRootActivity.class);
		startActivity(intent);
		 break;
		case R.id.top_back:
		    setResult(-1, new Intent());
			finish();
			break;
		case R.id.gold_details:
			// 此处跳转金币明细界面
			startActivity(new Intent(UserCenterGoldDetailActivity.this,GlodDetailActivity.class));
			break;
		default:
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 10000:
			// -1 is RESULT_OK, so the balance is reloaded only after a successful return from
			// request 10000.
			if (resultCode == -1) {
				loadUserCenter();
			}
			break;
		}

	}

	/**
	 * Requests /account/user_center with the login parameters, and UserCenterCoinCallback handles
	 * the reply.
	 */
	public final void loadUserCenter() {
		HashMap<String, String> localHashMap = MiscUtils.getLoginParams();
		HttpHelper.sendRequest(Urls.buildUrl("/account/user_center"),
				new RequestParams(localHashMap), new UserCenterCoinCallback(
						UserCenterGoldDetailActivity.this,
						UserCenterResponse.class));
	}

	/**
	 * Set by payByAlipay while an order request is in flight and cleared only through resetPaying.
	 * payByWeChat does not consult it.
	 */
	boolean paying;

	/**
	 * 用户点击购买支付宝充值,网络请求获取支付宝订单融合
	 * 
	 * @param fee
	 * @param productId
	 */
	public final void payByAlipay(long fee, int productId) {
		// While paying is true, further calls return without sending anything.
		if (!paying) {
			paying = true;
			HashMap<String, String> params = MiscUtils.getLoginParams();
			// Coins are 100 per unit of fee: a fee of 6 sends coin "600" and total_fee "6", with
			// productId sent as "paytype".
			params.put("coin", String.valueOf(100*fee));
			params.put("roomid", roomId);
			params.put("total_fee", String.valueOf(fee));
			params.put("paytype", productId+"");
			HttpHelper.sendRequest(Urls.buildUrl("/pay/alipay_trade"),
					new RequestParams(params), new AlipaySignCallback(this,
							AlipayResponse.class));
		}
	}

	/**
	 * 用户点击购买微信充值,网络请求获取微信订单融合参数
	 * 
	 * @param fee
	 * @param productId
	 */

	public final void payByWeChat(long fee, int productId) {
		// Sends the same fields as payByAlipay plus deviceSystemName, but with no paying guard, so
		// each call sends a new request.
		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("coin", String.valueOf(100*fee));
		params.put("roomid", roomId);
		params.put("total_fee", String.valueOf(fee));
		params.put("deviceSystemName", "android");
		params.put("paytype", productId+"");
		HttpHelper.sendRequest(Urls.buildUrl("/pay/wxpay"),
				new RequestParams(params), new WeChatPayCallback(this,
						WeChatResponse.class));
	}

	
	/**
	 * 验证支付宝方法
	 * @param rsaSign
	 */
	protected final void verifyInBackground(String rsaSign) {
		// AlipayPayRunnable runs on its own thread rather than the UI thread.
		new Thread(new AlipayPayRunnable(this,rsaSign)).start();
	}
	
	/**
	 * 签名验证
	 * @param content
	 */
	protected final void verifyContent(String content) {
		// Posts the stored signValue together with the given content to /pay/isverify, and
		// ClearSignCallback handles the answer.
		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("sign", signValue);
		params.put("content", content);
		HttpHelper.sendRequest(Urls.buildUrl("/pay/isverify"),
				new RequestParams(params), new ClearSignCallback(this,
						AlipayResponse.class));
	}
	
	/**
	 * 网络请求获取微信订单融合参数返回的内容
	 * @param data
	 */
	public final void sendWeChatPay(WeChatResponse.WeChatData data) {
		// The client request is built only when the server's return_msg is exactly "OK"; any other
		// message shows the pay_result_signature toast instead.
		if (data.getReturn_msg().equals("OK")) {

			PayReq req = new PayReq();
			req.appId = data.getAppid();
			req.partnerId = data.getMch_id();
			req.prepayId = data.getPrepay_id();
			// "Sign=WXPay" is the fixed package value that WeChat app-pay requests use.
			req.packageValue = "Sign=WXPay";
			req.nonceStr = data.getNonce_str();
			req.timeStamp = data.getTimestamp();
			req.sign = data.getSign();
			req.extData = "app data"; // optional
			// The payment outcome is picked up later in onResume through
			// WXPayEntryActivity.paySucceeded.
			wxApi.sendReq(req);
		} else {
			Toast.makeText(UserCenterGoldDetailActivity.this,
					R.string.pay_result_signature, Toast.LENGTH_SHORT).show();
		}
	}
	public final void showWeChatNotInstalledDialog(){
		// Kept in the dialog field; the OK button goes to WeChatInstallOkListener and Cancel goes
		// to GoldDialogDismissListener.
		dialog = new ConfirmDialog(UserCenterGoldDetailActivity.this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setMessage("未安装微信,是否马上下载");
		dialog.setPositiveButton(getResources().getString(R.string.ok),
				new WeChatInstallOkListener(this));
		dialog.setNegativeButton(getResources().getString(R.string.cancel),
				new GoldDialogDismissListener(this));
		dialog.show();
	}
	/**
	 * Created when the activity is constructed, with the same app id string that onCreate
	 * registers.
	 */
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this,
			"YOUR_WECHAT_APP_ID");

	Handler handler = new GoldPayHandler(this);
	public void setTranslateAnimationAlipay(View localView) {
		// Slides the indicator from an offset of half the parent's width back to 0. If the parent
		// spans a 1080 px screen, that is from 540 px to 0. setFillAfter keeps the final position,
		// because the layout margin itself never changes.
		TranslateAnimation localTranslateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.5f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		localTranslateAnimation.setDuration(300L);
		localTranslateAnimation.setFillAfter(true);
		localView.startAnimation(localTranslateAnimation);
	}

	public void setTranslateAnimationWeiXin(View localView) {
		// The reverse of the Alipay slide: from 0 to half the parent's width, leaving the
		// indicator under the WeChat tab.
		TranslateAnimation localTranslateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.5f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		localTranslateAnimation.setDuration(300L);
		localTranslateAnimation.setFillAfter(true);
		localView.startAnimation(localTranslateAnimation);
	}  
	@Override
	protected void onResume() {
		// The flag is cleared after the reload, so a single WeChat success refreshes the balance
		// only once.
		if (WXPayEntryActivity.paySucceeded) {
			// 如果微信支付返回的结果有效，刷新数据
			loadUserCenter();
			WXPayEntryActivity.paySucceeded = false;
		}
		 super.onResume();
	}
}
