/*
 * Asks for the next older page of history, without reload, whenever the first row is visible and
 * messageFlag is set.
 */
package com.zalrador.aka.ui.view.live;

import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final ConversationPopup outer;

    LoadMoreScrollListener(ConversationPopup outer) {
        this.outer = outer;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                               int totalItemCount) {
        // 是否是第一个item可见
        if (firstVisibleItem == 0 && outer.messageFlag) {
            outer.loadHistoryMessages(false);
        }
    }
}
