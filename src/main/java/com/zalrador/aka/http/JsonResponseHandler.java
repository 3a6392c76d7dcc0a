/*
 * Turns loopj's JSON callbacks into two overridable hooks, onResponse and onError, which do
 * nothing here. A JSONObject body is unwrapped from an optional ResponseInfo field and mapped by
 * Gson onto the class given at construction. String and JSONArray successes are only logged. Each
 * failure callback passes just its Throwable to onError.
 */
package com.zalrador.aka.http;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.utils.AppLogger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import cz.msebera.android.httpclient.Header;

public class JsonResponseHandler extends JsonHttpResponseHandler {
	private static Gson gson = new Gson();
	/**
	 * Null makes the body parse with JSONTokener, whose result is never an HttpBaseResponse, so
	 * onResponse then gets null.
	 */
	private Class responseClass = null;

	public JsonResponseHandler(Class responseClass) {
		super();
		this.responseClass = responseClass;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, String responseBody) {
		AppLogger.getInstance().info(responseBody);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		AppLogger.getInstance().info(response);
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Object res = null;
		String str = response.toString().trim();
		AppLogger.getInstance().debug("responseBody :" + str);
		try {
			if (str.startsWith("{") || str.startsWith("[")) {
				JSONObject jsonObject = new JSONObject(str);
				// 删除根节点
				if (jsonObject.has("ResponseInfo")) {
					str = jsonObject.getString("ResponseInfo");
				}
				if(responseClass != null){
					res = gson.fromJson(str,responseClass);
				}else{
					res = new JSONTokener(str).nextValue();
				}	
			} 
			// Keeps the raw JSONObject when parsing produced nothing, which the check below then
			// turns into null.
			if(res == null){
				res = response;
			}
		} catch (Exception e) {
			// Failures are only logged; onResponse still runs, usually with null.
			AppLogger.getInstance().logException(e);
		}
		// A plain JSON value (no response class, or nothing parsed) is no response: null, as when
		// parsing fails.
		onResponse(res instanceof HttpBaseResponse ? (HttpBaseResponse) res : null);
	}
	
	@Override
	public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
		// Status code and body are dropped; only the Throwable reaches onError.
		onError(error);
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray errorResponse) {
		onError(error);
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
		onError(error);
	}
	
	public void onResponse(HttpBaseResponse response) {
		
	}

	public void onError(Throwable error) {
		
	}
}
