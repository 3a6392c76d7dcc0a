/*
 * Refreshes the live activity's top-user adapter, reaching it through the parent thumbs-up
 * runnable's observer.
 */
package com.zalrador.aka.ui.activity;

final class ThumbsUpRefreshTask implements Runnable {
    final ThumbsupResponseRunnable2 parent;

    ThumbsUpRefreshTask(ThumbsupResponseRunnable2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.observer.activity.topUserAdapter.notifyDataSetChanged();
    }
}
