package com.zalrador.aka.config;

/**
 * 构造各种URL
 */
public final class Urls {
	
	private static String urlPrefixGame = "http://m.demo-stream.example";
	
	public static String buildUrl(final String partialUrl) {
		return urlPrefixGame + partialUrl;
	}
	
	public static String giftImageUrl(final int giftId) {
		return buildUrl("/images/gift/" + giftId + ".png");
	}

}
