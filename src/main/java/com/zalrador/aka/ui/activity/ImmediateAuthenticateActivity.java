/*
 * Opens a web page for real-name registration. The logged-in user's uid and token, plus
 * os=android, go in the query string, and this activity is exposed to the page's JavaScript under
 * the name "javatojs". With no network only a toast appears and nothing loads. The back button
 * always returns RESULT_OK.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.utils.MiscUtils;

public class ImmediateAuthenticateActivity extends BaseActivity implements View.OnClickListener{
	private TextView titleView;
	private RelativeLayout backLayout;
	private WebView webView;
	private String jsBridgeName = "javatojs";
	private String uid;
	private String token;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renzheng_weixin);
		uid = UserLoginInfo.getInstance().getUid();
		token = UserLoginInfo.getInstance().getToken();
		titleView = (TextView) this.findViewById(R.id.top_title);
		backLayout = (RelativeLayout) this.findViewById(R.id.top_back);
		webView = (WebView) findViewById(R.id.webview_renzheng);
		
		titleView.setText("立即认证");
		backLayout.setOnClickListener(this);
		
		int networkType = MiscUtils.getNetworkType(this);
		// A network type of -1 shows only the toast, and the web view is never configured or
		// loaded.
		if (networkType == -1) { // 无网络
			MiscUtils.showToast(getApplicationContext(), "网络不稳定");
		} else {
			backLayout.setOnClickListener(this);
			String url = Urls.buildUrl("/h5/account/realname_reg?uid=" + uid + "&token=" + token + "&os=android");
			webView.loadUrl(url);
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			// Page scripts reach this activity object through the global name "javatojs", which
			// needs JavaScript enabled just above.
			webView.addJavascriptInterface(ImmediateAuthenticateActivity.this,jsBridgeName);
			webView.setWebViewClient(new ImmediateAuthWebViewClient(this));
		}
	}
	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_back:
			Intent intent = new Intent();
			// RESULT_OK is returned whether or not registration was completed.
			ImmediateAuthenticateActivity.this.setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

}
