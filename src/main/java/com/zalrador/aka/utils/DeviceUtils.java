/*
 * Reads this app's version code and name from the package manager, the device's ANDROID_ID, and
 * whether a network is connected, through MiscUtils.getNetworkType.
 */
package com.zalrador.aka.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * 设备与应用版本信息
 */
public final class DeviceUtils {

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			AppLogger.logException(e);
			// 0 here and an empty name below stand for an unknown version when the app's own
			// package is not found.
			return 0;
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			AppLogger.logException(e);
			return "";
		}
	}

	/** The device's ANDROID_ID. */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static boolean isNetworkConnected(Context context) {
		// -1 means no connected active network, so any other type counts as connected.
		return MiscUtils.getNetworkType(context) != -1;
	}
}
