package com.zalrador.aka.base.ui.view.tool;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalrador.aka.bean.ShareBean;
import com.zalrador.aka.wxapi.WXEntryActivity;

/**
 * Shares a ShareBean's page: channel 0 WeChat chat, 1 WeChat Moments, 2 QQ, 3 QZone. The text is
 * the bean's tip for the channel (params: 0 WeChat, 1 Moments, 2 QQ and QZone). Each share's
 * answer reaches WXEntryActivity.lastResp under its share_to_* tag, which the screens read.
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
		} else if ((channel == 2 || channel == 3) && context instanceof Activity) {
			shareToQQ(bean, text, channel == 3);
		}
	}

	private void shareToQQ(ShareBean bean, String text, final boolean qzone) {
		Bundle params = new Bundle();
		params.putString("title", text);
		params.putString("summary", text);
		params.putString("targetUrl", bean.getTargetUrl());
		params.putString("imageUrl", bean.getImageIconURL());
		IUiListener listener = new IUiListener() {
			@Override
			public void onComplete(Object response) {
				SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
				resp.transaction = qzone ? "share_to_qzone" : "share_to_qq";
				WXEntryActivity.lastResp = resp;
			}

			@Override
			public void onError(UiError error) {
			}

			@Override
			public void onCancel() {
			}
		};
		Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
		if (qzone) {
			tencent.shareToQzone((Activity) context, params, listener);
		} else {
			tencent.shareToQQ((Activity) context, params, listener);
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
		req.transaction = moments ? "share_to_wechat_friends" : "share_to_wechat";
		req.message = message;
		req.scene = moments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
}
