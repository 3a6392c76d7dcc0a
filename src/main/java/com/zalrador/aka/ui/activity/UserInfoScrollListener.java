/*
 * Drives two behaviors of the UserInfoActivity profile list during scrolling: it shows the
 * nickname title once the header has moved up, and it loads more videos when the end of the list
 * is reached.
 */
package com.zalrador.aka.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class UserInfoScrollListener implements OnScrollListener {

	UserInfoScrollListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	final UserInfoActivity activity;

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@SuppressLint("NewApi")
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The first visible child is cached once as placeholderView, and its top is then checked
		// on every later callback.
		if (activity.placeholderView == null) {
			activity.placeholderView = view.getChildAt(0);
		}
		if (activity.placeholderView != null) {
			// Show the title once the header has scrolled far enough up
			if (-activity.placeholderView.getTop() <= 78) {
				// The header offset is the negated top. For example, a top of -50 gives 50, which
				// keeps the title hidden, while a top of -100 gives 100 and shows it.
				activity.nicknameTitleText
						.setVisibility(View.INVISIBLE);
			} else {
				activity.nicknameTitleText.setVisibility(View.VISIBLE);
			}
		}

		// Loading triggers when the last row is visible, the list has at least videoList.size rows
		// and hasVideos is set. resetHasVideos runs first, and a page is requested only when
		// pendingUserInfoData holds data.
		if ((firstVisibleItem + visibleItemCount == totalItemCount)
				&& (totalItemCount >= activity.videoList.size() && activity.hasVideos)) {
			UserInfoActivity.resetHasVideos(activity);

			if (activity.pendingUserInfoData != null) {
				UserInfoActivity.loadVideoPage(activity);
			}
		}
	}
}
