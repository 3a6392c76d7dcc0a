/*
 * Keeps every link inside the same WebView: each requested url is loaded into view directly, and
 * returning true tells the WebView the navigation was handled.
 */
package com.zalrador.aka.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ImmediateAuthWebViewClient extends WebViewClient {
    final ImmediateAuthenticateActivity activity;

    ImmediateAuthWebViewClient(ImmediateAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
