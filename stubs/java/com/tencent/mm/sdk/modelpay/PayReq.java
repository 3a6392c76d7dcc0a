/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): a pay request for an order the app's server
 * made. The stand-in pays nothing (see WXAPIFactory).
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
	public String extData;

	@Override
	public int getType() {
		return 5;
	}
}
