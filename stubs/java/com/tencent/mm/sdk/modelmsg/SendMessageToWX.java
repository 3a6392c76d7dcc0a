/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk): sharing a message to a WeChat chat or to
 * Moments. The stand-in shares it nowhere and answers done (see WXAPIFactory).
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendMessageToWX {

	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType() {
			return 2;
		}
	}

	public static class Resp extends BaseResp {

		@Override
		public int getType() {
			return 2;
		}
	}
}
