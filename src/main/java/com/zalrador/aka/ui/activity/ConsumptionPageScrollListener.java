/*
 * Scroll listener for the consumption list that hides the activity's bottom bar while the user
 * drags and shows it again once scrolling stops.
 */
package com.zalrador.aka.ui.activity;

import android.widget.AbsListView;

final class ConsumptionPageScrollListener implements AbsListView.OnScrollListener {

	final UserConsumPtionActivity activity;

	ConsumptionPageScrollListener(UserConsumPtionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Touch scrolling calls hideBottomBar and going idle calls showBottomBar; a fling calls
		// neither.
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			activity.hideBottomBar();
		} else if (scrollState == SCROLL_STATE_IDLE) {
			activity.showBottomBar();
		}
	}

	/**
	 * Position changes are ignored; only scroll state changes move the bottom bar.
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}
