package com.zalrador.aka.utils;

import com.zalrador.aka.config.AppState;

/**
 * 融云连接成功后的处理
 */
public final class ImSessionUtils {

	/** Runs after RongIM has connected: marks the IM as connected. */
	public static void init() {
		AppState.enabled = true;
	}
}
