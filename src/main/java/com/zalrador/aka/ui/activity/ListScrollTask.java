/*
 * Refreshes the message list after the adapter's data changed and then moves the selection, either
 * to the list view's getBottom value or to the last index of the given list.
 */
package com.zalrador.aka.ui.activity;

import java.util.List;

final class ListScrollTask implements Runnable {
    private final List items;
    private final boolean toBottom;
    final HistoryMessageCallback adapterHolder;

    ListScrollTask(HistoryMessageCallback adapterHolder, boolean toBottom, List items) {
        this.adapterHolder = adapterHolder;
        this.toBottom = toBottom;
        this.items = items;
    }

    @Override
    public final void run() {
        adapterHolder.activity.messageAdapter.notifyDataSetChanged();
        if (this.toBottom) {
            adapterHolder.activity.messageList.setSelection(adapterHolder.activity.messageList.getBottom());
        } else {
            // For a list of 10 items this selects position 9.
            adapterHolder.activity.messageList.setSelection(this.items.size() - 1);
        }
    }
}
