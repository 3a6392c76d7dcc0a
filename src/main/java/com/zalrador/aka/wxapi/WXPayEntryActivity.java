package com.zalrador.aka.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalrador.aka.utils.MiscUtils;

/**
 * WeChat opens this screen with its answer to a pay request. paySucceeded is set only when the
 * payment was made (errCode 0), else the user is told; the recharge screens reload and clear it
 * in their onResume.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	public static boolean paySucceeded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == 5 && resp.errCode == 0) {
			paySucceeded = true;
		} else if (resp.getType() == 5) {
			MiscUtils.showToast(getApplicationContext(), resp.errCode == -2 ? "用户中途取消" : "支付失败");
		}
	}
}
