package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK (Umeng's MobclickAgent, served as com.umeng.analytics:analytics,
 * whose real agent reports to Umeng's servers): it sends nothing anywhere; the start-up
 * configuration, page resumes/pauses and named events the app reports are written to the log.
 */
public class MobclickAgent {
	private static final String TAG = "Analytics";

	/** Start-up configuration: the app key and the channel. */
	public static class UMAnalyticsConfig {
		final Context context;
		final String appKey;
		final String channel;

		public UMAnalyticsConfig(Context context, String appKey, String channel) {
			this.context = context;
			this.appKey = appKey;
			this.channel = channel;
		}
	}

	public static void startWithConfigure(UMAnalyticsConfig configuration) {
		Log.d(TAG, "start, channel " + configuration.channel);
	}

	/** A named event. */
	public static void onEvent(Context context, String event) {
		Log.d(TAG, "event " + event);
	}

	/** A page comes to the front. */
	public static void onResume(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	/** A page leaves the front. */
	public static void onPause(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}
}
