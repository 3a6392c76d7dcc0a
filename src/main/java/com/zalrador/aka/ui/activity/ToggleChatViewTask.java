/*
 * Runnable that shows the native chat view when built with true and hides it when built with
 * false, through the matching Cocos2dxRenderer call.
 */
package com.zalrador.aka.ui.activity;

import org.cocos2dx.lib.Cocos2dxRenderer;

/**
 * 改变聊天界面
 */
final class ToggleChatViewTask implements Runnable {
	final LiveActivity2 activity;
	private final boolean visible;

	ToggleChatViewTask(LiveActivity2 liveActivity2, boolean visible) {
		this.activity = liveActivity2;
		this.visible = visible;
	}

	@Override
	public final void run() {
		if (visible) {
			Cocos2dxRenderer.nativeShowChatView();
		} else {
			Cocos2dxRenderer.nativeHideChatView();
		}
	}
}
