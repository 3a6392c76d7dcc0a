/*
 * Shows or hides the activity's bottom coupon bar from a list's scroll state: a finger drag hides
 * it and coming to rest shows it, through the activity's static animation helpers.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.widget.AbsListView;

final class CouponScrollListener implements AbsListView.OnScrollListener {

    final UserGoldCouponActivtiy activity;

    CouponScrollListener(UserGoldCouponActivtiy activity_) {
        activity = activity_;
    }

    /**
     * Left empty; the bar reacts to scroll state only, not to scroll position.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // A fling leaves the bar as it is.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            UserGoldCouponActivtiy.hideCouponBottom(activity);
        } else if (scrollState == SCROLL_STATE_IDLE) {
            UserGoldCouponActivtiy.showCouponBottom(activity);
        }
    }
}
