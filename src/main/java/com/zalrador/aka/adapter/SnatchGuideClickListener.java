/*
 * Opens BannerWebViewActivity on the snatch_goodid notice page, built with Urls.buildUrl, titled
 * "靓号选择"; GoodIdAdapter binds it to the status button of system numbers.
 */
package com.zalrador.aka.adapter;

import android.content.Intent;
import android.view.View;

import com.zalrador.aka.config.Urls;
import com.zalrador.aka.ui.activity.BannerWebViewActivity;

final class SnatchGuideClickListener implements View.OnClickListener {

	final GoodIdAdapter adapter;

	SnatchGuideClickListener(GoodIdAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				BannerWebViewActivity.class);
		intent.putExtra("url",
				Urls.buildUrl("/h5/notice/snatch_goodid"));
		intent.putExtra("title", "靓号选择");
		adapter.context.startActivity(intent);
	}

}
