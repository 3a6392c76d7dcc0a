/*
 * Click handler for one banner page: it maps the adapter's page position onto the RollHeaderView
 * banner list with a modulo and reports that banner to onHeaderClickListener.
 */
package com.zalrador.aka.base.ui.view;

import android.view.View;

import com.zalrador.aka.bean.BannerBean;

final class BannerClickListener implements android.view.View.OnClickListener {
	final RollHeaderView.BannerPagerAdapter owner;
    private final int position;

	BannerClickListener(RollHeaderView.BannerPagerAdapter bannerpageradapter, int index) {
        owner = bannerpageradapter;
        position = index;
    }

	@Override
	public final void onClick(View view) {
		// With 3 banners, position 7 picks index 7 % 3 = 1; an empty banner list makes the modulo
		// throw ArithmeticException.
		BannerBean bannerbean = owner.rollHeaderView.banners.get(position % owner.rollHeaderView.banners.size());
		owner.rollHeaderView.onHeaderClickListener.onBannerClick(bannerbean);
	}
}
