/*
 * Writes all app log lines under one tag at the matching Android level. logException is static so
 * failures can be logged with their stack trace without the instance; the other levels go through
 * the lazily made shared instance.
 */
package com.zalrador.aka.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public final class AppLogger {

	private static final String TAG = "aka";

	private static AppLogger instance;

	private AppLogger() {
	}

	public static AppLogger getInstance() {
		if (instance == null) {
			synchronized (AppLogger.class) {
				if (instance == null) {
					instance = new AppLogger();
				}
			}
		}
		return instance;
	}

	public static void logException(Throwable e) {
		Log.e(TAG, "exception", e);
	}

	public void log(String msg) {
		Log.i(TAG, msg);
	}

	public void log(Throwable e) {
		Log.w(TAG, e);
	}

	public void info(Object msg) {
		// String.valueOf turns a null message into "null" instead of failing.
		Log.i(TAG, String.valueOf(msg));
	}

	public void debug(String msg) {
		Log.d(TAG, msg);
	}

	public void verbose(String msg) {
		Log.v(TAG, msg);
	}

	public void logError(String msg) {
		Log.e(TAG, msg);
	}
}
