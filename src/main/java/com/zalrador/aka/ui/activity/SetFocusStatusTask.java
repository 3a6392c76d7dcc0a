/*
 * Runnable that sets a user's focus status in the native renderer; the constructor fixes the state
 * at 1, so callers choose only the user id.
 */
package com.zalrador.aka.ui.activity;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class SetFocusStatusTask implements Runnable {
	final LiveActivity2 activity;
	private final int userId;
	private final short state;

	SetFocusStatusTask(LiveActivity2 liveActivity2, int userId) {
		this.activity = liveActivity2;
		this.userId = userId;
		this.state = 1;
	}

	@Override
	public final void run() {
		Cocos2dxRenderer.nativeSetFocusStatusById(userId, state);
	}
}
