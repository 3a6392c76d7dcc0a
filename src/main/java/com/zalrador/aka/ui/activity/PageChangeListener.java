/*
 * Keeps ConversationMsActivity's emotion pager state in step: the selected page is stored in
 * pageIndex and marked on the emotionPoint indicator, while scroll callbacks are ignored.
 */
package com.zalrador.aka.ui.activity;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ConversationMsActivity activity;

    PageChangeListener(ConversationMsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.pageIndex = position;
        activity.emotionPoint.setPointSelected(position);
    }
}
