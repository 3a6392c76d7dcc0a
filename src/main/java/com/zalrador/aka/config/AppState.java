/*
 * Holds process-wide mutable static fields for connection, token and channel state.
 */
package com.zalrador.aka.config;

public final class AppState {

	public static boolean imConnected = false;
	public static String imToken = "";
    public static int channelCode = 0;

}
