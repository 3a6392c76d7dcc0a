/*
 * Shows a banner link in a WebView under a title bar. The title comes from the intent, with a
 * default text when it is missing. The url from the intent is loaded only when a network is
 * available. The back area closes the screen.
 */
package com.zalrador.aka.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.utils.MiscUtils;

public class BannerWebViewActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private RelativeLayout backView;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_banner_webview_layout);
        this.titleView = (TextView) this.findViewById(R.id.top_title);
        this.backView = (RelativeLayout) this.findViewById(R.id.top_back);
        this.webView = (WebView) this.findViewById(R.id.webviewabout);
        String title = this.getIntent().getStringExtra("title");
        // A null or empty title extra falls back to the fixed default title.
        if (TextUtils.isEmpty(title)) {
            this.titleView.setText("酷直播");
        } else {
            this.titleView.setText(title);
        }

        this.backView.setOnClickListener(this);
        // A network type of -1 is treated as no connection: a toast is shown and the page is never
        // loaded, so only the back button works.
        if (MiscUtils.getNetworkType(this) == -1) {
            MiscUtils.showToast(this.getApplicationContext(), "网络不稳定");
        } else {
            this.backView.setOnClickListener(this);
            String url = this.getIntent().getStringExtra("url");
            Log.i("URL", url);
            this.webView.loadUrl(url);
            // JavaScript is turned on and a BannerWebViewClient from this activity is attached,
            // both right after the load call.
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.setWebViewClient(new BannerWebViewClient(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                // The back case falls through to default, which only breaks, so no other action
                // follows.
                this.finish();
            default:
                break;
        }
    }
}
