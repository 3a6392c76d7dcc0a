/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory): a plain sign-in and
 * billing stand-in for the WeChat app. No WeChat app or server is reached. As WeChat does, it
 * answers a request by opening the app's own <package>.wxapi activity with the response:
 * - SendAuth.Req: WXEntryActivity gets a SendAuth.Resp with a code made for that call;
 * - SendMessageToWX.Req (a share): WXEntryActivity gets a SendMessageToWX.Resp, done (errCode 0);
 * - PayReq: WXPayEntryActivity gets a PayResp that is not paid (errCode -2).
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {

	private static final String EXTRA_TYPE = "wxapi_resp_type";
	private static final String EXTRA_ERR_CODE = "wxapi_resp_errcode";
	private static final String EXTRA_TRANSACTION = "wxapi_resp_transaction";
	private static final String EXTRA_CODE = "wxapi_resp_code";

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	/**
	 * appId and checkSignature are ignored and each call makes a new client; the SDK registers
	 * with WeChat under appId, and checkSignature makes it verify the WeChat app's signature.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api(context);
	}

	private static final class Api implements IWXAPI {
		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		/** The stand-in serves any app id. */
		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		/** The stand-in is the WeChat app, so it is always there. */
		@Override
		public boolean isWXAppInstalled() {
			return true;
		}

		@Override
		public boolean isWXAppSupportAPI() {
			// Always true here, whatever is installed; the SDK's answer depends on the installed
			// WeChat version.
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			Intent intent = new Intent();
			String entry;
			if (req instanceof SendAuth.Req) {
				entry = ".wxapi.WXEntryActivity";
				intent.putExtra(EXTRA_ERR_CODE, 0);
				intent.putExtra(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""));
			} else if (req instanceof SendMessageToWX.Req) {
				entry = ".wxapi.WXEntryActivity";
				intent.putExtra(EXTRA_ERR_CODE, 0);
			} else if (req instanceof PayReq) {
				entry = ".wxapi.WXPayEntryActivity";
				intent.putExtra(EXTRA_ERR_CODE, -2);
			} else {
				return false;
			}
			intent.putExtra(EXTRA_TYPE, req.getType());
			intent.putExtra(EXTRA_TRANSACTION, req.transaction);
			intent.setClassName(context, context.getPackageName() + entry);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			return true;
		}

		/** Hands the response in an Intent that sendReq made to the handler. */
		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			BaseResp resp;
			// Only the extras that sendReq put are read, and an unknown or missing type gives
			// false with no onResp; the SDK reads the response that WeChat itself sends.
			switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
			case 1:
				SendAuth.Resp auth = new SendAuth.Resp();
				auth.code = intent.getStringExtra(EXTRA_CODE);
				resp = auth;
				break;
			case 2:
				resp = new SendMessageToWX.Resp();
				break;
			case 5:
				resp = new PayResp();
				break;
			default:
				return false;
			}
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
			resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			handler.onResp(resp);
			return true;
		}
	}
}
