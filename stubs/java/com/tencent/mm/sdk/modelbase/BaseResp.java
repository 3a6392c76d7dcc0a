/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): a response WeChat hands to the app's
 * wxapi activities (errCode 0 = done, -2 = cancelled).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	/**
	 * Only ERR_OK is named here; the SDK's ErrCode also names the failures, such as
	 * ERR_USER_CANCEL for -2.
	 */
	public interface ErrCode {
		int ERR_OK = 0;
	}

	public int errCode;
	/** The transaction of the request this answers. */
	public String transaction;

	/** The command answered: 1 = sign-in (SendAuth), 2 = share (SendMessageToWX), 5 = pay. */
	public abstract int getType();
}
