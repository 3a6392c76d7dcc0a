/*
 * Displays the settings web page selected by the "about_Key" extra, titled by the "about_value"
 * extra. A network type of -1 from MiscUtils.getNetworkType only triggers a toast ("网络不稳定",
 * network unstable). Any other value loads "/h5/setting/<key>" with JavaScript enabled and an
 * AboutMacyWebViewClient attached. The back button finishes the activity either way.
 */
package com.zalrador.aka.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.utils.MiscUtils;

public class UserCenterAboutmacyViewActivity extends BaseActivity  implements View.OnClickListener{
	private WebView webView;
	private RelativeLayout backButton;
	private TextView titleText;
	private Resources resources;
	private String aboutKey;
	private String aboutValue;


	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutmacywebview);
		resources = getResources();
		aboutKey =getIntent().getStringExtra("about_Key");
		aboutValue = getIntent().getStringExtra("about_value");
		titleText = (TextView) findViewById(R.id.top_title);
		backButton = (RelativeLayout) findViewById(R.id.top_back);
		webView = (WebView) findViewById(R.id.webviewabout);
		
		// Appending "" makes a missing extra show as "null" instead of passing null to setText.
		titleText.setText(aboutValue+"");
		backButton.setOnClickListener(this);

		if (MiscUtils.getNetworkType(this) == -1) {
			MiscUtils.showToast(getApplicationContext(), "网络不稳定");
		} else {

			backButton.setOnClickListener(this);
			// A missing key yields a URL ending in "/h5/setting/null".
			String aboutUrl = Urls.buildUrl("/h5/setting/"+aboutKey);
			webView.loadUrl(aboutUrl);
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webView.setWebViewClient(new AboutMacyWebViewClient(this));
			

		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();

			break;

		default:
			break;
		}

	}
}
