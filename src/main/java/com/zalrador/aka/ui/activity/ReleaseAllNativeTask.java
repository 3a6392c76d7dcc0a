/*
 * Runnable whose run makes one call, Cocos2dxRenderer.nativeReleaseAll, to free the native scene's
 * resources.
 */
package com.zalrador.aka.ui.activity;

import org.cocos2dx.lib.Cocos2dxRenderer;

/**
 * 释放cocos2D资源
 */
final class ReleaseAllNativeTask implements Runnable {
	final LiveActivity2 activity;

	ReleaseAllNativeTask(LiveActivity2 liveActivity2) {
		this.activity = liveActivity2;
	}

	@Override
	public final void run() {
		Cocos2dxRenderer.nativeReleaseAll();
	}
}
