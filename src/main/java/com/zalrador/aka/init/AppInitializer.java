/*
 * Singleton created lazily under the class lock. init does nothing but install the crash handler
 * with the given context.
 */
package com.zalrador.aka.init;

import android.content.Context;

import com.zalrador.aka.crash.CrashHandler;

/**
 * 应用启动时的初始化
 */
public final class AppInitializer {

	private static AppInitializer instance;

	private AppInitializer() {
	}

	public static synchronized AppInitializer getInstance() {
		if (instance == null) {
			instance = new AppInitializer();
		}
		return instance;
	}

	public void init(Context context) {
		// 捕获未处理的异常
		CrashHandler.getInstance().init(context);
	}
}
