/*
 * Captures an effect type when built. When run, it passes that type unchanged to LiveActivity's
 * masterLayout.showHeadFire, so masterLayout must be set by then.
 */
package com.zalrador.aka.ui.activity;

/**
 * Plays the head fire effect of the given type on the room layout; must run on the UI thread.
 */
final class RocketEffectsRunnable implements Runnable {
	final LiveActivity activity;
	private final int type;

	RocketEffectsRunnable(LiveActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	public final void run() {
		activity.masterLayout.showHeadFire(type);
	}
}
