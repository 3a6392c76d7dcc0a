package com.zalrador.aka.ui.activity;

import android.util.Log;
import android.widget.AbsListView;

final class LiveScrollListener implements AbsListView.OnScrollListener {

    final UserCenterLiveActivity activity;

    LiveScrollListener(UserCenterLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Loads when the last row is visible. Clearing scrollFlag before loadMore stops
        // repeated onScroll calls from loading again until LiveListCallback sets it back after a
        // non-empty page.
        if (firstVisibleItem + visibleItemCount == totalItemCount
                && totalItemCount >= activity.livings.size() && activity.scrollFlag) {
            Log.d("tag", "----------------------" + totalItemCount);
            activity.scrollFlag = false;
            UserCenterLiveActivity.loadMore(activity);
        }

    }
}
