package com.zalrador.aka.ui.view.live;

import android.support.v4.view.ViewPager;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final FlowerGiftDialog bannerView;

    BannerPageChangeListener(FlowerGiftDialog bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the indicator dot in step with the selected page. currentPage receives the page index.
     */
    @Override
    public final void onPageSelected(int position) {
        bannerView.pagePoint.setPointSelected(position);
        bannerView.currentPage = position;
    }
}
