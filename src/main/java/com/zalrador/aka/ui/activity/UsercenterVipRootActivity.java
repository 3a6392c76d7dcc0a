/*
 * VIP purchase screen that loads the server's buy-VIP page in a WebView with the user's uid and
 * token, and exposes itself to the page's JavaScript. The page calls onPayCallback, which shows a
 * MoreDialog wired to WeChatPayClickListener and AliQuickPayClickListener. onClickAliQuickWeChat
 * and onClickAliQuickPay request an order from the server. TransFerPayment hands a WeChat order to
 * the WeChat SDK. startBackgroundTask runs AlipayPayRunnable2 on its own thread, and verifyPayment
 * sends content for verification. After WXPayEntryActivity sets paySucceeded, onResume reloads the
 * page and clears the flag.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.http.pay.AlipayResponse;
import com.zalrador.aka.bean.http.pay.WeChatResponse;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.view.usercenter.recharge.MoreDialog;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.wxapi.WXPayEntryActivity;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class UsercenterVipRootActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView titleView;
	private RelativeLayout backButton;
	/**
	 * Guards one-time creation of rechargeDialog. Its listeners are still replaced on every
	 * onPayCallback.
	 */
	private boolean isRechargeDialogCreated;
	private Resources resources;
	private String uid;
	private String token;
	private WebView webView;
	
	

	/**
	 * Created during field initialisation with this activity as context. onCreate registers the
	 * same app id before any payment request can be sent.
	 */
	final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
	
	/**
	 * With no network only a toast is shown: the page is never loaded and no script interface is
	 * added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_vip);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		resources = getResources();
		uid = UserLoginInfo.getInstance().getUid();
		token = UserLoginInfo.getInstance().getToken();
		initView();
		// getNetworkType returning -1 is treated as no connection.
		if(MiscUtils.getNetworkType(this) == -1){
			MiscUtils.showToast(getApplicationContext(), "网络不稳定");
		}else{
			backButton.setOnClickListener(this);
			// The page is requested with the logged-in uid and token read just above.
			String url = Urls.buildUrl("/shop/buy_vip?uid=" + uid + "&token=" + token + "&os=android");
			webView.loadUrl(url);
			webView.getSettings().setJavaScriptEnabled(true);
			// Exposes this activity to page scripts under jsInterfaceName. Only methods marked
			// @JavascriptInterface, such as onPayCallback, are callable from the page.
			webView.addJavascriptInterface(this, jsInterfaceName);
			webView.setWebViewClient(new SameWindowWebViewClient(this));
		}
	}
	
	public void initView() {
		titleView = (TextView) findViewById(R.id.top_title);
		backButton = (RelativeLayout) findViewById(R.id.top_back);
		webView = (WebView) findViewById(R.id.webviewvip);
		titleView.setText(getString(R.string.recharge_vip));
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_back:
				setResult(RESULT_OK, new Intent());
				finish();
				break;
			default:
	            break;
		}
	}
	
	
	
	MoreDialog rechargeDialog;
	ConfirmDialog confirmDialog;
	
	/**
	 * Entry point for the page's script. coin is only logged; money and payType are captured by
	 * the two pay listeners.
	 */
	@JavascriptInterface
	public void onPayCallback(int coin, final float money, final int payType){
		// The dialog is built once and then reused. The listeners are set again on each call, so
		// they carry the latest money and payType.
		if (!isRechargeDialogCreated) {
			rechargeDialog = new MoreDialog(this);
			isRechargeDialogCreated = true;
		}
		rechargeDialog.setCanceledOnTouchOutside(true);
		rechargeDialog.setCancelListener(new DismissPopupListener(this));
		rechargeDialog.setFollowListener(new WeChatPayClickListener(this, money, payType));
		rechargeDialog.setReportListener(new AliQuickPayClickListener(this, money, payType));
		rechargeDialog.show();
		Log.e("tag", "coin:"+coin + ",money:"+money + ",pay_type:"+payType);
	}
	
	public void onClickAliQuickPay(float tmpMoney, int tmpPayType){
		HashMap<String, String> params = MiscUtils.getLoginParams();
		// coin is money times 100 written as float text. e.g. money 6.0 sends coin "600.0" and
		// total_fee "6.0".
		params.put("coin", (tmpMoney * 100) + "");
		params.put("roomid", "");
		params.put("total_fee", tmpMoney + "");
		params.put("paytype", tmpPayType + "");
		HttpHelper.sendRequest(Urls.buildUrl("/pay/alipay_trade"), new RequestParams(params), new AlipaySignCallback2(this, AlipayResponse.class));
	}
	
	
	public void onClickAliQuickWeChat(float tmpMoney, int tmpPayType){
		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("coin", (tmpMoney * 100) + "");
		params.put("roomid", " ");
		params.put("total_fee", tmpMoney + "");
		params.put("deviceSystemName", "android");
		params.put("paytype", tmpPayType+"");
		HttpHelper.sendRequest(Urls.buildUrl("/pay/wxpay"), new RequestParams(params), new WeChatPayCallback2(this, WeChatResponse.class));
	}
	
	/**
	 * Only a return_msg of exactly "OK" builds a PayReq. Any other value shows the pay-signature
	 * toast instead.
	 */
	public void TransFerPayment(WeChatResponse.WeChatData data){
		if(data.getReturn_msg().equals("OK")){
			PayReq req = new PayReq();
				req.appId			= data.getAppid();
				req.partnerId		= data.getMch_id();
				req.prepayId		= data.getPrepay_id();
				// The fixed package value WeChat app payment expects alongside the server-signed
				// fields.
				req.packageValue	= "Sign=WXPay";
				req.nonceStr		= data.getNonce_str();
				req.timeStamp		= data.getTimestamp();
				req.sign			= data.getSign();
				req.extData			= "app data";
			// sendReq hands off to the WeChat app. The outcome comes back later through
			// WXPayEntryActivity, whose paySucceeded flag onResume checks.
			wxApi.sendReq(req);
		}else{
			Toast.makeText(UsercenterVipRootActivity.this, R.string.pay_result_signature, Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * Initialised with the instance, so it is already set when onCreate reads it, even though it
	 * is declared lower down.
	 */
	private 				String 		jsInterfaceName = "javatojs";
	
	/**
	 * Field-initialised with this activity, so it exists before onCreate runs.
	 */
	Handler handler = new AlipayResultHandler(this);
	
	
	
	/**
	 * Starts a new plain thread per call to run AlipayPayRunnable2 for the given order number,
	 * keeping that work off the UI thread.
	 */
	protected final void startBackgroundTask(String outTradeNo) {
		AlipayPayRunnable2 payRunnable = new AlipayPayRunnable2(this, outTradeNo);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	
	/**
	 * verifyPayment sends whatever value this field holds at the time of the call, so it has to be
	 * assigned first.
	 */
	String	sign;
	protected final void verifyPayment(final String content) {
		HashMap<String, String> params = MiscUtils.getLoginParams();
		params.put("sign", sign);
		params.put("content", content);
		HttpHelper.sendRequest(Urls.buildUrl("/pay/isverify"), new RequestParams(params), new ClearSignCallback2(this, AlipayResponse.class));
	}
	
	
	
	/**
	 * Builds a new ConfirmDialog on each call. WeChatInstallOkListener and DismissDialogListener
	 * handle its two buttons.
	 */
	public void showDialog() {
		confirmDialog = new ConfirmDialog(this);
		confirmDialog.setCanceledOnTouchOutside(true);
		confirmDialog.setMessage("未安装微信,是否马上下载");
		confirmDialog.setPositiveButton(getResources().getString(R.string.ok),new WeChatInstallOkListener(this));
		confirmDialog.setNegativeButton(getResources().getString(R.string.cancel),new DismissDialogListener(this));
		confirmDialog.show();
	}

	
	@Override  
    protected void onResume() {  
        // Reloads the VIP page once per successful WeChat payment, then clears the static flag so
        // later resumes do not reload it again.
        if(WXPayEntryActivity.paySucceeded){
        	String url = Urls.buildUrl("/shop/buy_vip?uid=" + uid + "&token=" + token + "&os=android");
    		webView.loadUrl(url);
    		WXPayEntryActivity.paySucceeded=false;
        }
        super.onResume();  
    }	
}
