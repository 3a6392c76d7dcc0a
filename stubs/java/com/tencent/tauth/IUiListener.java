/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth): the listener a sign-in hands its result to.
 */
package com.tencent.tauth;

public interface IUiListener {
	/** The sign-in result: a JSONObject with access_token, expires_in and openid. */
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
