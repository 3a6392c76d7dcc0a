package com.zalrador.aka.ui.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * Same mapping as the listener: state 1 calls hideCouponBottom, state 0 calls showCouponBottom, and fling
 * state 2 does nothing.
 */
final class UserConsumStarScrollHandler implements OnScrollListener {

	UserConsumStarScrollHandler(UserConsumStarActivity activity) {
		this.activity = activity;
	}

	final UserConsumStarActivity activity;

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			activity.hideCouponBottom();
		} else if (scrollState == SCROLL_STATE_IDLE) {
			activity.showCouponBottom();
		}
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
