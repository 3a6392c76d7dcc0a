package com.zalrador.aka.base.ui.view;

import java.util.List;

final class HistoryScrollRunnable implements Runnable {
private final boolean clearFirst;
 final HistoryLoadCallback callback;
private final List messages;

    HistoryScrollRunnable(final HistoryLoadCallback historyLoadCallback,final boolean origin,final List targetPageMsg) {
        this.callback = historyLoadCallback;
        this.clearFirst = origin;
        this.messages = targetPageMsg;
    }

    /**
     * Refreshes the list, then positions it. A cleared load passes messageListView.getBottom(), while
     * an added page selects row size - 1, e.g. 20 messages gives row 19.
     */
    @Override
    public final void run() {
        this.callback.activity.messageAdapter.notifyDataSetChanged();
        if (clearFirst) {
            this.callback.activity.messageListView.setSelection(this.callback.activity.messageListView.getBottom());
        }
        else {
            this.callback.activity.messageListView.setSelection(this.messages.size() - 1);
        }
    }
}
