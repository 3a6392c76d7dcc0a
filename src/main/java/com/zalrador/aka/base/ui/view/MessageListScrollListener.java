/*
 * onScroll is called on every scroll event and after layout, so while the first row is visible and
 * isInitialized is true, loadHistoryMessages(false) is called on each such event; this listener
 * keeps no guard of its own against repeats.
 */
package com.zalrador.aka.base.ui.view;

import android.widget.AbsListView;

/**
 * Reaching the top of the list loads the next older page, once a full page has come in.
 */
final class MessageListScrollListener implements AbsListView.OnScrollListener {
	final LiveMsgConvertActivity activity;

	MessageListScrollListener(LiveMsgConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem == 0 && activity.isInitialized) {
			activity.loadHistoryMessages(false);
		}
	}
}
