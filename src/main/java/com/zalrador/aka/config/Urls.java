package com.zalrador.aka.config;

/**
 * 构造各种URL
 */
public final class Urls {
	
	// The system property aka.server points the app at another server (e.g. a local one in tests).
	private static String urlPrefixGame = System.getProperty("aka.server", "http://m.demo-stream.example");
	
	public static String buildUrl(final String partialUrl) {
		return urlPrefixGame + partialUrl;
	}
	
	public static String giftImageUrl(final int giftId) {
		return buildUrl("/images/gift/" + giftId + ".png");
	}

}
