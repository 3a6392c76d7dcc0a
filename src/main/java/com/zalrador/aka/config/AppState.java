package com.zalrador.aka.config;

/**
 * Process-wide mutable globals. They start from these defaults on every process start.
 */
public final class AppState {

	public static boolean enabled = false;
	public static String text = "";
    public static int count = 0;

}
