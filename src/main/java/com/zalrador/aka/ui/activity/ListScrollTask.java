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
        adapterHolder.activity.adapter.notifyDataSetChanged();
        if (this.toBottom) {
            adapterHolder.activity.listView.setSelection(adapterHolder.activity.listView.getBottom());
        } else {
            adapterHolder.activity.listView.setSelection(this.items.size() - 1);
        }
    }
}
