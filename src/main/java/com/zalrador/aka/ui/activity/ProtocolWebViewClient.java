/*
 * Keeps navigation inside the protocol page's WebView. Each link is loaded in the same view, and
 * returning true stops the system from handling the URL elsewhere.
 */
package com.zalrador.aka.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ProtocolWebViewClient extends WebViewClient {

    final ProtocolActivity activity;

    ProtocolWebViewClient(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String s) {
        webView.loadUrl(s);
        return true;
    }
}
