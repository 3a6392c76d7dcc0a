/*
 * Plain WebView screen that loads a fixed VIP shop address with JavaScript enabled and this
 * activity exposed to scripts. It forwards the activity's resume, pause and destroy to the
 * WebView.
 */
package com.zalrador.aka.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;

public class WebViewActivity extends BaseActivity{
	private WebView webView;
	private String url = "https://mobile.showroom.example/shop/buy_vip?os=android";
	/**
	 * The same script interface name that UsercenterVipRootActivity registers.
	 */
	private String jsInterfaceName = "javatojs";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(this, jsInterfaceName);
		webView.loadUrl(url);
		webView.requestFocus();
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// WebView.onResume restarts the processing that onPause paused, keeping the view in step
		// with the activity lifecycle.
		webView.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// destroy releases the WebView's resources, so the view must not be used after this.
		webView.destroy();
	}
}
