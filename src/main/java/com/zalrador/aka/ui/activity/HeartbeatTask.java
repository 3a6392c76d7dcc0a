/*
 * Runs one polling request for the owner's activity, then re-posts the owner's pollRunnable 60000
 * ms later, so the poll repeats about once a minute while the chain continues.
 */
package com.zalrador.aka.ui.activity;

final class HeartbeatTask implements Runnable {
    final LiveActivity2.PollingTimer owner;

    HeartbeatTask(LiveActivity2.PollingTimer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LiveActivity2.requestPolling(this.owner.activity);
        this.owner.handler.postDelayed(this.owner.pollRunnable, 60000L);
    }
}
