/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): a billing stand-in. No Alipay app or
 * server is reached and nothing is paid: pay answers with Alipay's result string for a payment the
 * user did not make (resultStatus 6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/**
	 * The activity is ignored here; the Alipay SDK shows its payment screens over it.
	 */
	public PayTask(Activity activity) {
	}

	/** Pays the order the app's server signed; returns "resultStatus={..};memo={..};result={..}". */
	public String pay(String orderInfo, boolean showLoading) {
		return "resultStatus={6001};memo={};result={}";
	}
}
