package com.zalrador.aka.ui.view.usercenter;

import android.widget.AbsListView;

final class CouponScrollListener implements AbsListView.OnScrollListener {

    final UserGoldCouponActivtiy activity;

    CouponScrollListener(UserGoldCouponActivtiy activity_) {
        activity = activity_;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // 1 is SCROLL_STATE_TOUCH_SCROLL and 0 is SCROLL_STATE_IDLE. A fling, state 2, leaves the
        // bar as it is.
        if (scrollState == 1) {
            UserGoldCouponActivtiy.hideCouponBottom(activity);
        } else if (scrollState == 0) {
            UserGoldCouponActivtiy.showCouponBottom(activity);
        }
    }
}
