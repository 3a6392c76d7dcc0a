package com.zalrador.aka.config;

/**
 * 构造各种URL
 */
public final class Urls {
	
	private static String urlPrefixGame = "http://m.demo-stream.example";
	
	// The system property aka.server points the app at another server (e.g. a local one in tests).
	public static String buildUrl(final String partialUrl) {
		return System.getProperty("aka.server", urlPrefixGame) + partialUrl;
	}
	
	public static String giftImageUrl(final int giftId) {
		return buildUrl("/images/gift/" + giftId + ".png");
	}

}
