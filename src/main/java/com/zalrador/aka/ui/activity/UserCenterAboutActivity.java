/*
 * Fills the about screen. onCreate shows the version and requests /account/about with
 * UserCenterAboutCallback. showAbout takes the parsed About data and shows or hides the three
 * rows, and onClick opens the detail page for the tapped row.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.bean.UserAbout;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.DeviceUtils;
import com.zalrador.aka.utils.MiscUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 关于: the version and a row for each about page the server lists in about_menu.
 */
public class UserCenterAboutActivity extends BaseActivity implements View.OnClickListener {
	private TextView liveItem;
	private TextView valueItem;
	private TextView macyItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercenter_about);
		((TextView) findViewById(R.id.top_title)).setText("关于");
		((TextView) findViewById(R.id.about_version)).setText("V" + DeviceUtils.getVersionName(this));
		((RelativeLayout) findViewById(R.id.top_back)).setOnClickListener(this);
		liveItem = (TextView) findViewById(R.id.about_live);
		valueItem = (TextView) findViewById(R.id.about_value);
		macyItem = (TextView) findViewById(R.id.about_macy);
		liveItem.setOnClickListener(this);
		valueItem.setOnClickListener(this);
		macyItem.setOnClickListener(this);
		// A network type of -1 skips the request and only shows a toast, so the rows stay as the
		// layout defines them.
		if (MiscUtils.getNetworkType(this) == -1) {
			MiscUtils.showToast(getApplicationContext(), "网络不稳定");
		} else {
			loading();
			HttpHelper.sendRequest(Urls.buildUrl("/account/about"), new RequestParams(MiscUtils.getLoginParams()),
					new UserCenterAboutCallback(this, UserAbout.class));
		}
	}

	/**
	 * Shows the rows whose keys are in about_menu.
	 */
	void showAbout(UserAbout.About about) {
		// When the data or its menu is missing, the rows keep their current visibility.
		if (about == null || about.getAbout_menu() == null) {
			return;
		}
		// For example, an about_menu of about_live and about_macy shows the first and third rows
		// and hides valueItem.
		List<String> keys = Arrays.asList(about.getAbout_menu());
		liveItem.setVisibility(keys.contains("about_live") ? View.VISIBLE : View.GONE);
		valueItem.setVisibility(keys.contains("about_value") ? View.VISIBLE : View.GONE);
		macyItem.setVisibility(keys.contains("about_macy") ? View.VISIBLE : View.GONE);
	}

	/**
	 * Passes the menu key as about_Key and the row's displayed text as about_value.
	 */
	private void openAbout(Class<?> cls, String key, TextView item) {
		Intent intent = new Intent(this, cls);
		intent.putExtra("about_Key", key);
		intent.putExtra("about_value", item.getText().toString());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.about_live:
			openAbout(UserCenterAboutLiveViewActivity.class, "about_live", liveItem);
			break;
		case R.id.about_value:
			openAbout(UserCenterAboutValyeViewActivity.class, "about_value", valueItem);
			break;
		case R.id.about_macy:
			openAbout(UserCenterAboutmacyViewActivity.class, "about_macy", macyItem);
			break;
		default:
			break;
		}
	}
}
