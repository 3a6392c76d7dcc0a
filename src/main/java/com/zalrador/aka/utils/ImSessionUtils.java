/*
 * Records the IM connection in the shared AppState flag and, when a ConversationHostActivity
 * instance exists, calls its connect; without one only the flag changes.
 */
package com.zalrador.aka.utils;

import com.zalrador.aka.config.AppState;
import com.zalrador.aka.rongim.ConversationHostActivity;

/**
 * 融云连接成功后的处理
 */
public final class ImSessionUtils {

	/** Runs after RongIM has connected: marks the IM as connected and hooks up the IM hub. */
	public static void init() {
		AppState.imConnected = true;
		if (ConversationHostActivity.getInstance() != null) {
			ConversationHostActivity.getInstance().connect();
		}
	}
}
