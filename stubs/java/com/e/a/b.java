package com.e.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK: it sends nothing anywhere; the start-up configuration, page
 * resumes/pauses and named events the app reports are written to the log.
 */
public class b {
	private static final String TAG = "Analytics";

	/** Start-up configuration: the app key and the channel. */
	public static class b_2 {
		final Context context;
		final String appKey;
		final String channel;

		public b_2(Context context, String appKey, String channel) {
			this.context = context;
			this.appKey = appKey;
			this.channel = channel;
		}
	}

	public static void a(b_2 configuration) {
		Log.d(TAG, "start, channel " + configuration.channel);
	}

	/** A named event. */
	public static void a(Context context, String event) {
		Log.d(TAG, "event " + event);
	}

	/** A page comes to the front. */
	public static void b(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	/** A page leaves the front. */
	public static void a(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}
}
