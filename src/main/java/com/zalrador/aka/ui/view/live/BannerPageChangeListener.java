package com.zalrador.aka.ui.view.live;

import android.support.v4.view.ViewPager;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final FlowerGiftDialog giftDialog;

    BannerPageChangeListener(FlowerGiftDialog giftDialog) {
        this.giftDialog = giftDialog;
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
        giftDialog.pagePoint.setPointSelected(position);
        giftDialog.currentPage = position;
    }
}
