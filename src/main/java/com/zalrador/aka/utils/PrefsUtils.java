/*
 * Reads and writes string flags in one private preferences file, opened by name on every call so
 * both methods always use the same file; writes are applied asynchronously.
 */
package com.zalrador.aka.utils;

import android.content.Context;

/**
 * 保存登录相关标记 (文件aka_shareperfrence, 注销时直接清除)
 */
public final class PrefsUtils {

	private static final String FILE = "aka_shareperfrence";

	public static void putString(Context context, String key, String value) {
		context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public static String getString(Context context, String key, String defValue) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, defValue);
	}
}
