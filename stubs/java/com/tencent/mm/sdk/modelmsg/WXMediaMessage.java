/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): the message a SendMessageToWX.Req shares.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
	public WXWebpageObject mediaObject;
	public String title;
	public String description;

	/**
	 * Takes only a web page here; the SDK's constructor takes any IMediaObject.
	 */
	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
