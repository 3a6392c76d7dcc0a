/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): a billing stand-in. No Alipay app or
 * server is reached and nothing is paid: pay answers with Alipay's result string for a payment the
 * user did not make (resultStatus 6001), unless a test has called setPaid(true). Nothing else makes
 * a payment succeed.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static boolean paid;

	public PayTask(Activity activity) {
	}

	/** Pays the order the app's server signed; returns "resultStatus={..};memo={..};result={..}". */
	public String pay(String orderInfo, boolean showLoading) {
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={};result={}";
	}

	/** Only a test calls this: whether payments from now on are answered as paid. */
	public static void setPaid(boolean paid) {
		PayTask.paid = paid;
	}
}
