/*
 * One polling tick of LiveActivity.PeriodicTimer, which shares the timer's handler and refresh
 * runnable.
 */
package com.zalrador.aka.ui.activity;

/**
 * One timer tick: calls access$9100, then reposts outer.refreshRunnable.
 */
final class DelayedRefreshRunnable implements Runnable {
	final LiveActivity.PeriodicTimer outer;

	DelayedRefreshRunnable(LiveActivity.PeriodicTimer periodicTimer) {
		this.outer = periodicTimer;
	}

	public final void run() {
		outer.liveActivity.requestPolling();
		// 60000 ms places the next tick one minute after this poll is requested.
		outer.handler.postDelayed(outer.refreshRunnable, 60000L);
	}
}
