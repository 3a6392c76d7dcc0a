/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): what the app's wxapi activities implement to
 * take WeChat's response out of the Intent that opened them (IWXAPI.handleIntent).
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
	/**
	 * Only onResp is declared here; the SDK's handler also has onReq, for requests that come from
	 * WeChat.
	 */
	void onResp(BaseResp resp);
}
