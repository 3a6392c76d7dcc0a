/*
 * Keeps track of the emoji page the pager shows. Its selected-page hook stores the index in
 * emotionPageIndex, which EmojiItemClickListener uses to locate emoji, and moves the page
 * indicator dot.
 */
package com.zalrador.aka.ui.view.live;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ConversationPopup outer;

    PageChangeListener(ConversationPopup outer) {
        this.outer = outer;
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                                     int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        outer.emotionPageIndex = position;
        outer.pagePoint.setPointSelected(position);

    }
}
