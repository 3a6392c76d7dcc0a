/*
 * Defers a call to LiveMsgActivity.clearUnreadStatus until this Runnable is run.
 */
package com.zalrador.aka.base.ui.view;

final class ReloadRunnable implements Runnable {
   final LiveMsgActivity activity;

    ReloadRunnable(final LiveMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.clearUnreadStatus();
    }
}
