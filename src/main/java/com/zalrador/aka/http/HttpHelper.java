/*
 * Posts form requests through one shared AsyncHttpClient, tagging each with the platform, the
 * app's version code and the device's manufacturer, model and OS release. Callers pass a URL,
 * their RequestParams and a handler such as JsonResponseHandler. The static client is reused by
 * every call, so its cookie store is shared, while its sendRequest override gives each request a
 * context of its own.
 */
package com.zalrador.aka.http;

import android.content.Context;
import android.os.Build;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.zalrador.aka.MobileShowApplication;
import com.zalrador.aka.utils.AppLogger;
import com.zalrador.aka.utils.DeviceUtils;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

public final class HttpHelper  {
	/**
	 * Created once when the class loads and used by every sendRequest call, so all requests go
	 * through the same client.
	 */
	public static AsyncHttpClient httpClient = new AsyncHttpClient() {
		/**
		 * Each request runs in a context of its own over the client's shared one (its cookies): in the
		 * shared one, requests running at once read each other's connection, and one that another has
		 * released fails the request (ConnectionShutdownException).
		 */
		@Override
		protected RequestHandle sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
				String contentType, ResponseHandlerInterface responseHandler, Context context) {
			return super.sendRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
		}
	};
	
	public static void sendRequest(String url, RequestParams params,  ResponseHandlerInterface responseHandler) {
		AppLogger.getInstance().debug("request url: "+url);
		// Entries go into the caller's params object itself, so params must be non-null, and
		// reusing that object carries these three keys into later requests.
		params.put("deviceSystemName", "android");
		params.put("version_code", "" + DeviceUtils.getVersionCode(MobileShowApplication.getInstance()));
		params.put("mm",Build.MANUFACTURER+" "+Build.MODEL+" "+Build.VERSION.RELEASE);
		httpClient.post(url, params, responseHandler);
	}
}
