/*
 * Screen for binding a WeChat account and opening real-name verification. On creation it asks the
 * server for the current bind status and the verification status, and each reply goes to its own
 * handler. The bind button either offers a WeChat download when the app is missing or sends a
 * WeChat authorization request. WXEntryActivity later stores the result in its static lastResp.
 * onResume takes that result, clears it, and for an authorization reply sends its code to the
 * bind_wx endpoint.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.RealNameBean;
import com.zalrador.aka.bean.UserAbout;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.ui.activity.ImmediateAuthenticateActivity;
import com.zalrador.aka.utils.MiscUtils;
import com.zalrador.aka.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendAuth.Req;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WeixinActivity extends Activity implements OnClickListener {
	private RelativeLayout			backLayout;
	private TextView				titleText;
	private IWXAPI					wxApi;

	TextView						bindButton;		// 立即 绑定
	TextView						authButton;		// 实名 认证
	ConfirmDialog dialog;

	public static boolean bindingPending	= false;

	@Override
	protected void onCreate( final Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.withdraw_weixin );
		backLayout = (RelativeLayout) findViewById( R.id.top_back );
		titleText = (TextView) findViewById( R.id.top_title );
		titleText.setText( "领取红包" );
		backLayout.setOnClickListener( this );

		bindButton = (TextView) findViewById( R.id.lijibangding );
		authButton = (TextView) findViewById( R.id.lijirenzheng );

		bindButton.setOnClickListener( this );
		authButton.setOnClickListener( this );

		// 获取是否已经绑定微信
		HashMap<String, String> params = MiscUtils.getLoginParams();
		HttpHelper.sendRequest( Urls.buildUrl( "/account/is_bind_wx" ), new RequestParams( params ),
				new BindStatusCallback( this, UserAbout.class ) );

		// 获取是否已经认证信息
		params = MiscUtils.getLoginParams();
		HttpHelper.sendRequest( Urls.buildUrl( "/account/is_realname_reg" ), new RequestParams( params ),
				new RealNameCallback( this, RealNameBean.class ) );
	}

	@Override
	public void onClick( final View v ) {
		switch ( v.getId() ) {
			case R.id.top_back:
				finish();
				break;

			case R.id.lijibangding:
				// Looks for the WeChat app by package name. When it is absent, a dialog offers the
				// download instead of sending the request.
				if ( !MiscUtils.isPackageInstalled( this, "com.tencent.mm" ) ) {
					dialog = new ConfirmDialog( this );
					dialog.setCanceledOnTouchOutside( true );
					dialog.setMessage( "未安装微信,是否马上下载" );
					dialog.setPositiveButton( getResources().getString( R.string.ok ), new DownloadWeixinListener( this ) );
					dialog.setNegativeButton( getResources().getString( R.string.cancel ), new DismissClickListener( this ) );
					dialog.show();
				} else {
					wxApi = WXAPIFactory.createWXAPI( this, "YOUR_WX_APP_ID", true );
					wxApi.registerApp( "YOUR_WX_APP_ID" );

					final Req req = new Req();
					// The scope asks for user-info authorization; the state string comes back
					// unchanged in the reply.
					req.scope = "snsapi_userinfo";
					req.state = "sym";
					// The reply does not come back here directly; WXEntryActivity receives it, and
					// onResume picks it up when this screen returns.
					wxApi.sendReq( req );
				}

				break;

			case R.id.lijirenzheng:
				// Verification runs in ImmediateAuthenticateActivity; this screen starts it
				// without waiting for a result.
				Intent intent = new Intent();
				intent.setClass( this, ImmediateAuthenticateActivity.class );
				startActivity( intent );
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// lastResp is static and shared, so it is cleared as soon as it is read. Each reply is
		// then handled once, even if onResume runs again.
		final BaseResp resp = WXEntryActivity.lastResp;
		if ( null != resp ) {
			WXEntryActivity.lastResp = null;
			if ( resp.getType() == 1 ) {// 授权登录的回应

				// The cast is valid only because of the type check above.
				String code = ( (SendAuth.Resp) resp ).code;
				// 调用本地服务器，绑定微信
				HashMap<String, String> params = MiscUtils.getLoginParams();
				params.put( "code", code );

				HttpHelper.sendRequest( Urls.buildUrl( "/account/bind_wx" ), new RequestParams( params ),
						new NoticeCallback( this, HttpBaseResponse.class ) );
			}
		}
	}
}
