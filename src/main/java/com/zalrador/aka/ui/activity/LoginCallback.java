/*
 * Finishes a login request. On result 1 it resets the login flags, stores the returned data and
 * moves to the next screen; any other result toasts the server's msg.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.login.LoginResponse;
import com.zalrador.aka.bean.login.ThirdLogin;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class LoginCallback extends JsonResponseHandler {
    final AvtivityLogin activity;
    /**
     * thirdLogin is read only when loginType is not 0, where its openid is saved, so it must be
     * non-null on that path.
     */
    private final ThirdLogin thirdLogin;

    LoginCallback(AvtivityLogin activity, Class responseType, ThirdLogin thirdLogin) {
        super(responseType);
        this.activity = activity;
        this.thirdLogin = thirdLogin;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // The reset runs if either qqLoginFlag or wechatLoginFlag is set; with both false the
            // call is skipped.
            if (activity.qqLoginFlag || activity.wechatLoginFlag) {
                AvtivityLogin.resetLoginFlags(activity);
            }

            LoginResponse loginResponse = (LoginResponse) response;
            // A nonzero loginType saves the data with the third-party openid and then calls
            // getIMToken; 0 only fills the login info.
            if (activity.loginType != 0) {
                activity.saveLoginInfo(loginResponse.getData(), thirdLogin.getOpenid());
                
                activity.getIMToken();
            } else {
                activity.fillLoginInfo(loginResponse.getData());
            }

            // This runs for both login types, right after the branch.
            activity.jumpToNext();
        } else {
            MiscUtils.showToast(activity.getApplicationContext(), response.getMsg());
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
