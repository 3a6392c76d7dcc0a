package com.b.a.a;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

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
}
