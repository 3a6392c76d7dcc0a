/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth): the listener a sign-in hands its result to.
 * The app names it both IUiListener and by the SDK's short name b; b extends this type, so one
 * listener serves both names.
 */
package com.tencent.tauth;

public interface IUiListener {
	/** The sign-in result: a JSONObject with access_token, expires_in and openid. */
	void onComplete(Object response);

	void onError(d error);

	void onCancel();
}
