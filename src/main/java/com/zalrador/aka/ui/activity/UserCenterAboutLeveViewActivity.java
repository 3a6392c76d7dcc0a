/*
 * Reuses UserCenterAboutLiveViewActivity's page and swaps only the WebView client.
 */
package com.zalrador.aka.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.zalrador.aka.R;

/** The level help page: the about page's WebView, keeping its links in place through AboutLevelWebViewClient. */
public class UserCenterAboutLeveViewActivity extends UserCenterAboutLiveViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first so that the layout holding webviewabout exists. The client
		// set here replaces any client the parent set.
		super.onCreate(savedInstanceState);
		((WebView) findViewById(R.id.webviewabout)).setWebViewClient(new AboutLevelWebViewClient(this));
	}
}
