/*
 * Reacts to taps on a banner entry in the fragment's rolling header by logging an analytics event
 * and then opening a screen chosen by the entry's type.
 */
package com.zalrador.aka.ui.view.home.hall;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.zalrador.aka.base.ui.view.RollHeaderView;
import com.zalrador.aka.bean.BannerBean;
import com.zalrador.aka.ui.activity.BannerWebViewActivity;
import com.zalrador.aka.ui.activity.LiveActivity;

final class BannerClickListener implements RollHeaderView.OnBannerClickListener {
	final HallFragment	fragment;

	BannerClickListener(HallFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onBannerClick(BannerBean bean) {
		MobclickAgent.onEvent(fragment.getActivity(),
				"HotPageBannerClick");
		Intent intent;
		// Type 1 opens the live room with the entry's room info in a bundle, under the same keys
		// the hall list uses. Type 2 opens a web view on the entry's URL. Any other type only logs
		// the event.
		if (bean.getType() == 1) {
			intent = new Intent(fragment.getActivity(),
					LiveActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("hall_master_data",
					bean.getRoominfo());
			intent.putExtra("hall_master_bundle", bundle);
			fragment.getActivity().startActivity(intent);
		} else if (bean.getType() == 2) {
			intent = new Intent(fragment.getActivity(),
					BannerWebViewActivity.class);
			intent.putExtra("url", bean.getUrl());
			fragment.getActivity().startActivity(intent);
		}
	}
}
