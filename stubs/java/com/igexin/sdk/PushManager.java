/*
 * bindAlias succeeds only between initialize and stopService; all three ignore their context,
 * which the push SDK uses to run its service.
 */
package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the push SDK: there is no push service here. It keeps whether the app started
 * it and the alias bound to it; no message arrives from it (the app's PushGexinReceiver handles
 * the broadcasts a push service would send).
 */
public class PushManager {
	private static final PushManager instance = new PushManager();

	private boolean started;
	private String alias;

	public static PushManager getInstance() {
		return instance;
	}

	public synchronized void initialize(Context context) {
		started = true;
	}

	/** Binds the user's alias; only a started service can. */
	public synchronized boolean bindAlias(Context context, String alias) {
		if (!started || alias == null || alias.length() == 0) {
			return false;
		}
		this.alias = alias;
		return true;
	}

	public synchronized void stopService(Context context) {
		started = false;
		alias = null;
	}
}
