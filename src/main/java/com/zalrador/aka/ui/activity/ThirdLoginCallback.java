/*
 * Handles the server's reply to a third-party login. A result of 1 clears an earlier QQ or WeChat
 * login state if either flag is set, stores the returned login data, and then always calls
 * navigateAfterLogin. Any other result shows the server's message, and a network error shows
 * fail_to_net.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.login.LoginResponse;
import com.zalrador.aka.bean.login.ThirdLogin;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class ThirdLoginCallback extends JsonResponseHandler {
    private final ThirdLogin login;
    final LoginActivity activity;

    ThirdLoginCallback(final LoginActivity activity, Class responseClass,
                        ThirdLogin third) {
        super(responseClass);
        this.activity = activity;
        this.login = third;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            if (activity.qqLoggedIn || activity.wechatLoggedIn) {
                LoginActivity.clearLoginState(activity);
            }
            LoginResponse loginResp = (LoginResponse) response;
            // A nonzero loginType saves the data together with this login's openid and then
            // requests an IM token; a loginType of 0 only calls fillUserLoginInfo.
            if (activity.loginType != 0) {
                activity.saveLoginData(loginResp.getData(), login.getOpenid());
                // Get IM token
                activity.getIMToken();
            } else {
                activity.fillUserLoginInfo(loginResp.getData());
            }
            activity.navigateAfterLogin();
        } else {
            MiscUtils.showToast(activity.getApplicationContext(),
                    response.getMsg());
        }
    }

    @Override
    public final void onError(Throwable e) {
        MiscUtils.showToast(activity.getApplicationContext(),
                activity.getString(R.string.fail_to_net));
    }
}
