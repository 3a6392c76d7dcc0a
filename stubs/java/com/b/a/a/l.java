package com.b.a.a;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Adapter for the JSON response handler the app extends: the served android-async-http
 * JsonHttpResponseHandler parses the reply, and each of its callbacks is handed on to the
 * one-argument callback the app overrides.
 */
public class l extends JsonHttpResponseHandler implements f {

	/** A reply that is a plain string. */
	public void a(String response) {
	}

	/** A reply that is a JSON array. */
	public void a(JSONArray response) {
	}

	/** A reply that is a JSON object. */
	public void a(JSONObject response) {
	}

	/** A failure whose reply parsed as a JSON object, or none. */
	public void a(Throwable error) {
	}

	/** A failure whose reply parsed as a JSON array. */
	public void b(Throwable error) {
	}

	/** A failure whose reply is a plain string. */
	public void c(Throwable error) {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		a(responseString);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		a(response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		a(response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
		a(error);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray errorResponse) {
		b(error);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
		c(error);
	}
}
