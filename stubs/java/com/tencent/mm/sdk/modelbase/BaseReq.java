/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): a request sent through IWXAPI.sendReq. The
 * served WeChat SDK has other package names, so this build has its own plain stand-in.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	/** Handed back unchanged in the response's transaction. */
	public String transaction;

	public abstract int getType();
}
