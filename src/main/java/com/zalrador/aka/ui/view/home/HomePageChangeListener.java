/*
 * Forwards every page selection from the home ViewPager to HomeFragment.selectTab, whether it
 * comes from a swipe or from setCurrentItem, so the tab strip and tab side effects follow the
 * pager. Scroll events are ignored.
 */
package com.zalrador.aka.ui.view.home;

import android.support.v4.view.ViewPager;

final class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    HomePageChangeListener(HomeFragment tab) {
        this.fragment = tab;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.selectTab(position);
    }
}
