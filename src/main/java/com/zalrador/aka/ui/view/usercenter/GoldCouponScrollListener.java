package com.zalrador.aka.ui.view.usercenter;

import android.widget.AbsListView;

/**
 * Hides the bottom bar during a touch scroll and shows it again when idle.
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
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            UserGoldCouponActivtiy.hideCouponBottom(activity);

        } else if (scrollState == SCROLL_STATE_IDLE) {
            UserGoldCouponActivtiy.showCouponBottom(activity);

        }

    }

}
