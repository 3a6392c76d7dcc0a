/*
 * Loads the next search page when the result list is scrolled to its last row.
 */
package com.zalrador.aka.ui.view.home.search;

import android.widget.AbsListView;

final class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchActivity activity;

    SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires only when the last row is visible, the list shows all held results and loadingMore
        // is set; clearing the flag first keeps repeated onScroll calls from sending duplicate
        // requests.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            if (totalItemCount >= activity.searchResults.size() && activity.loadingMore) {
                activity.loadingMore = false;
                // 获取新数据
                activity.loadSearchResults(true);
            }
        }
    }
}
