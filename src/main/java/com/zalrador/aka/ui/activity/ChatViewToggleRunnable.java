/*
 * Shows the native chat view when built with true and hides it when built with false; the choice
 * is fixed for each instance.
 */
package com.zalrador.aka.ui.activity;

import org.cocos2dx.lib.Cocos2dxRenderer;

final class ChatViewToggleRunnable implements Runnable {
	final LiveActivity activity;
	private final boolean visible;

	ChatViewToggleRunnable(LiveActivity activity, boolean visible) {
		this.activity = activity;
		this.visible = visible;
	}

	public final void run() {
		if (visible) {
			Cocos2dxRenderer.nativeShowChatView();
		} else {
			Cocos2dxRenderer.nativeHideChatView();
		}
	}
}
