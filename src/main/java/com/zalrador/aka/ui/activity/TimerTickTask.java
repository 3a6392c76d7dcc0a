/*
 * One heartbeat tick: sends a heartbeat for the activity, then reposts owner.task on owner.handler
 * after 60000 ms, which is one minute.
 */
package com.zalrador.aka.ui.activity;

final class TimerTickTask implements Runnable {
    final WantToLiveActivity.HeartbeatTimer owner;

    TimerTickTask(WantToLiveActivity.HeartbeatTimer heartbeat) {
        owner = heartbeat;
    }

    @Override
    public final void run() {
        WantToLiveActivity.sendHeartbeat(owner.activity);
        owner.handler.postDelayed(owner.task, 60000L);
    }
}
