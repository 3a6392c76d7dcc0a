package com.zalrador.aka.ui.view.usercenter;

import android.widget.AbsListView;

/**
 * Swaps list images on scroll state: local images during a touch scroll, URL images when idle.
 * Fling (state 2) changes nothing.
 */
final class GoldCouponScrollListener implements AbsListView.OnScrollListener {

    final UserGoldCouponActivtiy activity;

    GoldCouponScrollListener(UserGoldCouponActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
            final int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // 1: touch scrolling, 0: idle
        if (scrollState == 1) {
            activity.setLocalImage();

        } else if (scrollState == 0) {
            activity.setUrlImage();

        }

    }

}
