/*
 * Wraps one SharedPreferences file so values go in and out as Object, with the runtime type
 * choosing the typed getter or putter. Each getInstance opens the file again through the
 * application context, so a helper never holds an activity. A read must pass a default of the type
 * the value was written with, or the typed getter throws ClassCastException.
 */
package com.zalrador.aka.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写, 值的类型由默认值/写入值决定 (Boolean, Integer, Long, Float, String)
 */
public final class PreferenceHelper {

	private final SharedPreferences preferences;

	private PreferenceHelper(Context context, String file) {
		preferences = context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static PreferenceHelper getInstance(Context context, String file) {
		return new PreferenceHelper(context, file);
	}

	public Object get(String key, Object defValue) {
		if (defValue instanceof Boolean) {
			return preferences.getBoolean(key, (Boolean) defValue);
		} else if (defValue instanceof Integer) {
			return preferences.getInt(key, (Integer) defValue);
		} else if (defValue instanceof Long) {
			return preferences.getLong(key, (Long) defValue);
		} else if (defValue instanceof Float) {
			return preferences.getFloat(key, (Float) defValue);
		}
		// Any other default, null included, reads as a String; a default of some other type, such
		// as Double, fails this cast.
		return preferences.getString(key, (String) defValue);
	}

	public void put(String key, Object value) {
		SharedPreferences.Editor editor = preferences.edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			// Other types are stored as their toString, and null stores null, which
			// SharedPreferences treats as removing the key.
			editor.putString(key, value == null ? null : value.toString());
		}
		// apply writes to disk in the background, but a read right after already sees the new
		// value.
		editor.apply();
	}
}
