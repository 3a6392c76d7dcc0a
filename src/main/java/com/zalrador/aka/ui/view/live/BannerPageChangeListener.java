package com.zalrador.aka.ui.view.live;

import android.support.v4.view.ViewPager;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final FlowerGiftDialog giftDialog;

    BannerPageChangeListener(FlowerGiftDialog giftDialog) {
        this.giftDialog = giftDialog;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float v, int i2) {
    }

    /**
     * Keeps the indicator dot in step with the selected page. currentPage receives the page index.
     */
    @Override
    public final void onPageSelected(int i) {
        giftDialog.pagePoint.setPointSelected(i);
        giftDialog.currentPage = i;
    }
}
