/*
 * Scroll listener for the conversation message list that asks ConversationMsActivity to load
 * earlier history when the list is at its first row.
 */
package com.zalrador.aka.ui.activity;

import android.widget.AbsListView;

final class ConversationScrollListener implements AbsListView.OnScrollListener {
    final ConversationMsActivity conversationActivity;

    ConversationScrollListener(ConversationMsActivity activity)
    {
        conversationActivity = activity;
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // This runs on every scroll callback, including repeated ones while row 0 stays visible,
        // so loadHistory(false) can be called many times in a row. The markAsRead flag is the only
        // gate.
        if(firstVisibleItem == 0 && conversationActivity.markAsRead)
            conversationActivity.loadHistory(false);
    }
}
