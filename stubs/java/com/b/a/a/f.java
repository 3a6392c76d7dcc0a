package com.b.a.a;

import com.loopj.android.http.ResponseHandlerInterface;

/**
 * Adapter for the response handler type the app passes to the HTTP client: the served
 * android-async-http ResponseHandlerInterface.
 */
public interface f extends ResponseHandlerInterface {
}
