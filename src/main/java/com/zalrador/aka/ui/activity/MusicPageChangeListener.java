/*
 * Keeps MusicActivity's tabs in step with its ViewPager. Each selected page index is passed to
 * selectTab, while scroll progress and scroll state changes are ignored.
 */
package com.zalrador.aka.ui.activity;

import android.support.v4.view.ViewPager;

final class MusicPageChangeListener implements ViewPager.OnPageChangeListener {

    final MusicActivity activity;

    MusicPageChangeListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int pageState) {}

    @Override
    public void onPageScrolled(int pid, float positionOffset,
            int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int id) {
        activity.selectTab(id);
    }
}
