/*
 * Keeps link clicks inside the WebView of UserCenterAboutmacyViewActivity: each requested URL is
 * loaded into the same view, and returning true tells WebView the app has handled it.
 */
package com.zalrador.aka.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AboutMacyWebViewClient extends WebViewClient { 
    final UserCenterAboutmacyViewActivity outer; 
    
     AboutMacyWebViewClient(UserCenterAboutmacyViewActivity outer) { 
        this.outer = outer; 
    } 
    public boolean shouldOverrideUrlLoading(WebView view, String url) { 
        view.loadUrl(url); 
        return true; 
    } 
}
