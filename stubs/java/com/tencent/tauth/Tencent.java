/*
 * Stand-in for the QQ sign-in SDK's sign-in service (com.tencent.tauth.Tencent). No QQ app or server
 * is reached: a sign-in makes a new access token and openid for that call, keeps them as the
 * session, and hands the listener, on the main thread, the JSON object the SDK hands on
 * (access_token, expires_in, openid). Session checks and logout work on that state. A share to QQ
 * or QZone goes nowhere and is answered done.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

	/** Lifetime of a sign-in's access token, in seconds. */
	private static final long EXPIRES_IN = 7776000L;

	private static Tencent instance;

	private final String appId;
	private String accessToken;
	private long expiresAt;
	private String openId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	/** The service for an app id; the same one each time, so a logout anywhere ends the session. */
	public static synchronized Tencent createInstance(String appId, Context context) {
		// The context is ignored here, and an app id other than the kept one starts a new instance
		// with no session.
		if (instance == null || !instance.appId.equals(appId)) {
			instance = new Tencent(appId);
		}
		return instance;
	}

	/** Whether a signed-in session's token is set and not expired. */
	public boolean isSessionValid() {
		return accessToken != null && System.currentTimeMillis() < expiresAt;
	}

	/** The session's openid, or null. */
	public String getOpenId() {
		return openId;
	}

	/** Signs in: a new token and openid for this call become the session and go to the listener. */
	public void login(Activity activity, String scope, final IUiListener listener) {
		// The activity and scope are ignored and no QQ authorization screen opens, unlike the SDK;
		// the session is set at once, and the listener is answered on a later main-loop turn.
		String token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		final JSONObject values = new JSONObject();
		try {
			values.put("access_token", token);
			values.put("expires_in", EXPIRES_IN);
			values.put("openid", id);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		setAccessToken(token, String.valueOf(EXPIRES_IN));
		setOpenId(id);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(values);
			}
		});
	}

	/** Sets the session's access token and its lifetime in seconds. */
	public void setAccessToken(String token, String expiresIn) {
		accessToken = token;
		expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
	}

	/** Sets the session's openid. */
	public void setOpenId(String openId) {
		this.openId = openId;
	}

	/** Logs out: the session is cleared. */
	public void logout(Context context) {
		accessToken = null;
		expiresAt = 0;
		openId = null;
	}

	/** Shares a page to a QQ chat: nothing is sent anywhere; the listener is told it is done. */
	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		answerShare(listener);
	}

	/** Shares a page to QZone: nothing is sent anywhere; the listener is told it is done. */
	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		answerShare(listener);
	}

	private static void answerShare(final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(new JSONObject());
			}
		});
	}

	/**
	 * Hands the result of QQ's sign-in or share screen to the listener. The stand-in opens no such
	 * screen (a sign-in answers the listener itself, see login), so no activity result carries one:
	 * nothing is handed on and false is returned.
	 */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}
}
