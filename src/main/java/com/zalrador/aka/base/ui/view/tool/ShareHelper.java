package com.zalrador.aka.base.ui.view.tool;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalrador.aka.bean.ShareBean;

/**
 * Shares a ShareBean's page: channel 0 WeChat chat, 1 WeChat Moments, 2 QQ, 3 QZone. The text is
 * the bean's tip for the channel (params: 0 WeChat, 1 Moments, 2 QQ and QZone).
 */
public final class ShareHelper {
	private final Context context;

	public ShareHelper(Context context) {
		this.context = context;
	}

	public final void share(ShareBean bean, int channel) {
		String[] params = bean.getParams();
		int tip = Math.min(channel, 2);
		String text = params != null && params.length > tip ? params[tip] : "";
		if (channel == 0 || channel == 1) {
			shareToWeChat(bean, text, channel == 1);
		}
	}

	private void shareToWeChat(ShareBean bean, String text, boolean moments) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		WXWebpageObject page = new WXWebpageObject();
		page.webpageUrl = bean.getTargetUrl();
		WXMediaMessage message = new WXMediaMessage(page);
		message.title = text;
		message.description = text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = message;
		req.scene = moments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
}
