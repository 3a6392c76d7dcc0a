/*
 * Logs the user out from ElseWhereLoginActivity. It signs out of QQ when the stored third-party
 * login is of type 2 and clears the stored login and user data. It then opens AvtivityLogin with a
 * screenshot and a kick_out flag, disconnects and logs out of RongIM, and finishes this activity
 * 300 ms later through LogoutDelayRunnable.
 */
package com.zalrador.aka.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.tencent.tauth.Tencent;
import com.zalrador.aka.bean.login.ThirdLogin;
import com.zalrador.aka.bean.login.ThirdLoginHelper;
import com.zalrador.aka.bean.login.UserLoginInfo;
import com.zalrador.aka.config.AppState;

import io.rong.imkit.RongIM;

/**
 * 退出登录
 */
final class LogoutClickListener implements View.OnClickListener {
	final ElseWhereLoginActivity activity;

	LogoutClickListener(ElseWhereLoginActivity elseWhereLoginActivity) {
		activity = elseWhereLoginActivity;
	}

	@Override
	public final void onClick(View view) {
		// QQ互联退出
		ThirdLoginHelper loginHelper = ThirdLoginHelper.getInstance();
		// Read before clearLogin below, so the record is looked up with the openId as it stands at
		// click time.
		ThirdLogin thirdLogin = loginHelper.getThirdInfo(loginHelper.getOpenId());
		if (thirdLogin != null && thirdLogin.getType() == 2) {
			Tencent qqLogin = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
			qqLogin.logout(activity);
		}
		loginHelper.clearLogin();
		UserLoginInfo.getInstance().clearData();
		Intent intent = new Intent();
		intent.setClass(activity, AvtivityLogin.class);
		activity.screenShot();
		intent.putExtra("screen_shot", activity.screenBit);
		intent.putExtra("kick_out", true);
		activity.startActivity(intent);
		if (RongIM.getInstance() != null) {
			// The shared AppState IM flags are reset before disconnecting, so other code sees no
			// connection and no token from here on.
			AppState.imConnected = false;
			AppState.imToken = null;
			RongIM.getInstance().disconnect();
			RongIM.getInstance().logout();
		}
		// A Handler built with no arguments posts to the current thread's looper; the delay means
		// startActivity above is issued well before LogoutDelayRunnable finishes this activity.
		new Handler().postDelayed(new LogoutDelayRunnable(this), 300L);
		LoginActivity.loginVisible = false;
	}
}
