/*
 * Handles a login reply for PhoneActivity and holds the ThirdLogin whose openid is used when
 * saving. On result 1 it logs analytics events, clears the QQ or WeChat flags if either is set,
 * and stores the login by loginType before navigating on. A failed result shows the server message
 * as a toast, and a network error shows fail_to_net.
 */
package com.zalrador.aka.ui.activity;

import com.umeng.analytics.MobclickAgent;
import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.login.LoginResponse;
import com.zalrador.aka.bean.login.ThirdLogin;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class PhoneThirdLoginCallback extends JsonResponseHandler {

    final PhoneActivity activity;
    private final ThirdLogin thirdLogin;

    PhoneThirdLoginCallback(PhoneActivity activity, Class responseType, ThirdLogin thirdLogin) {
        super(responseType);
        this.activity = activity;
        this.thirdLogin = thirdLogin;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // PhonePageLoginSuccess is logged for every successful reply, before loginType is
            // checked.
            MobclickAgent.onEvent(activity, "PhonePageLoginSuccess");
            // The login flags are cleared only if a QQ or WeChat login was in progress.
            if (activity.isQqLogin || activity.isWechatLogin) {
                PhoneActivity.clearLoginFlags(activity);
            }
            // Every loginType other than 3, including 0, takes the QQ tag.
            if (activity.loginType == 3) {
                MobclickAgent.onEvent(activity, "PhonePageWechatLogin");
            } else {
                MobclickAgent.onEvent(activity, "PhonePageQQLogin");
            }
            // The cast relies on the request being made with LoginResponse as its response type.
            LoginResponse loginResponse = (LoginResponse) response;
            // A nonzero loginType saves the reply with the third-party openid, so thirdLogin must
            // be non-null then. Type 0 only builds local login info and fetches no IM token.
            if (activity.loginType != 0) {
                activity.saveLoginInfo(loginResponse.getData(), thirdLogin.getOpenid());
                activity.getIMToken();
            } else {
                activity.buildUserLoginInfo(loginResponse.getData());
            }
            // Every successful path ends here, whichever branch stored the login data.
            activity.navigateAfterLogin();
        } else {
            // A non-1 result stores nothing, skips navigation and leaves the login flags as they
            // were.
            MiscUtils.showToast(activity.getApplicationContext(), response.getMsg());
        }
    }

    @Override
    public final void onError(Throwable error) {
        // No progress dialog is dismissed here. Only the toast is shown.
        MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
