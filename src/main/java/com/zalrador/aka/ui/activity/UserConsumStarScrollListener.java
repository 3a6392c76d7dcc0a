/*
 * Toggles the coupon bottom bar of UserConsumStarActivity from the list scroll state. A finger
 * drag hides the bar and a return to idle shows it. A fling matches neither branch, so the bar
 * stays as it was until the list is idle.
 */
package com.zalrador.aka.ui.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class UserConsumStarScrollListener implements OnScrollListener {

	UserConsumStarScrollListener(UserConsumStarActivity activity) {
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
