/*
 * Keeps each link clicked in the banner WebView inside that same view: the URL is loaded into it,
 * and returning true tells WebView the load is handled.
 */
package com.zalrador.aka.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BannerWebViewClient extends WebViewClient {
    final BannerWebViewActivity activity;

    BannerWebViewClient(BannerWebViewActivity context) {
        activity = context;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        view.loadUrl(url);
        return true;
    }
}
