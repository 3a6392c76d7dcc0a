package com.b.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Adapter for the HTTP client under the name the app calls: hands on to the served
 * android-async-http AsyncHttpClient, which does the real requests.
 */
public class a_2 extends AsyncHttpClient {

	/** Runs the requests on the given pool. */
	public void a(ThreadPoolExecutor executor) {
		setThreadPool(executor);
	}

	/** POSTs the params to the url as a form; the handler gets the reply. */
	public void a(String url, RequestParams params, f responseHandler) {
		post(url, params, responseHandler);
	}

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
}
