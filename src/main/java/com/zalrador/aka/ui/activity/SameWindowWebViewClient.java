/*
 * Keeps every link inside the same WebView: it loads the URL itself and returns true so the system
 * does not open it elsewhere.
 */
package com.zalrador.aka.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SameWindowWebViewClient extends WebViewClient{
	final UsercenterVipRootActivity activity;

	SameWindowWebViewClient(UsercenterVipRootActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
