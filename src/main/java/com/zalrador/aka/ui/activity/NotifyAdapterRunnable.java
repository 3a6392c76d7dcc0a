/*
 * Runs on the activity's handler after a blacklist removal and tells blacklistAdapter that its
 * data changed, so the list redraws.
 */
package com.zalrador.aka.ui.activity;

final class NotifyAdapterRunnable implements Runnable {
    final BlacklistRemoveCallback outer;


    NotifyAdapterRunnable(BlacklistRemoveCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.outer.outer.blacklistAdapter.notifyDataSetChanged();
    }
}
