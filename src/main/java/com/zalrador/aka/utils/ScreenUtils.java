/*
 * Holds screen metrics as static fields that are 0 until assigned. Readers such as
 * calculateInSampleSize must run after they are set.
 */
package com.zalrador.aka.utils;

/**
 * 屏幕尺寸 (MobileShowApplication启动时设置)
 */
public final class ScreenUtils {

	public static float density;

	/** Pixels. */
	public static float screenWidth;

	public static float screenHeight;

	/** Width in pixels, where views move across the screen (danmu). */
	public static float pixelWidth;

	/** dp. */
	public static float screenWidthDp;

	public static float screenHeightDp;

	public static int statusBarHeight;
}
