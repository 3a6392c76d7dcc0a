/*
 * Shows the user agreement, titled 用户协议, in a WebView that loads the server page built by
 * Urls.buildUrl, but only when a network connection is found.
 */
package com.zalrador.aka.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.utils.MiscUtils;

/**
 * Title: ProtocolActivity
 * Description:用户协议
 **/
public class ProtocolActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    private RelativeLayout backButton;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocolwebview);
        titleText = (TextView) findViewById(R.id.top_title);
        backButton = (RelativeLayout) findViewById(R.id.top_back);
        webView = (WebView) findViewById(R.id.webviewabout);
        titleText.setText("用户协议");
        // With no network, only a toast appears and the top back button gets no listener, so the
        // system back key is the only way to leave.
        if (MiscUtils.getNetworkType(this) == -1) {
            MiscUtils.showToast(getApplicationContext(), "网络不稳定");
        } else {
            backButton.setOnClickListener(this);
            webView.loadUrl(Urls.buildUrl("/h5/setting/protocol"));
            // JavaScript and ProtocolWebViewClient are set on the same WebView right after the
            // load is started.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new ProtocolWebViewClient(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the top back button is handled, and it just finishes this activity.
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
        }
    }
}
