package com.zalrador.aka.ui.activity;

final class ThumbsUpRefreshTask implements Runnable {
    final ThumbsUpTask3 parent;

    ThumbsUpRefreshTask(ThumbsUpTask3 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.observer.activity.topUserAdapter.notifyDataSetChanged();
    }
}
