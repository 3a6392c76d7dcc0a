/*
 * Runnable that switches masterLayout to the page at index, so the page change can be posted to a
 * handler or thread.
 */
package com.zalrador.aka.ui.activity;

final class PageSelectTask implements Runnable {
    final WantToLiveActivity activity;

    private final int index;

    PageSelectTask(WantToLiveActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        activity.masterLayout.setCurrentPage(index);
    }
}
