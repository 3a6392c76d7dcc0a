package com.b.a.a;

import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * Adapter for the request parameters under the name the app uses: the served
 * android-async-http RequestParams, built from a map.
 */
public class aa extends RequestParams {

	public aa(Map<String, String> source) {
		super(source);
	}
}
