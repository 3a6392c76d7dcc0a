/*
 * Handles the reply to a phone login request. On result 1 it hands the login data and account to
 * the activity, removes the stored "pwd" preference, fetches the IM token and moves on. Any other
 * result shows the server's message in a confirm dialog, and a network error shows a toast. The
 * progress dialog is dismissed first in every case.
 */
package com.zalrador.aka.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.login.LoginResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class PhoneLoginCallback extends JsonResponseHandler {
    final LoginActivity activity;
    /**
     * Password and account are fixed when the callback is built, so each login attempt needs its
     * own instance.
     */
    private final String password;
    private final String account;

    PhoneLoginCallback(final LoginActivity activity, Class responseClass, String password, String account) {
        super(responseClass);
        this.activity = activity;
        this.password = password;
        this.account = account;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        activity.dismissProgerssDialog();
        if (response.getResult() == 1) {
            LoginResponse loginResp = (LoginResponse) response;
            activity.createThirdLogin(this.password,"",this.account);
            activity.saveLoginData(loginResp.getData(), account);
            SharedPreferences preferences = activity.getSharedPreferences("pwd",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove("pwd");
            // commit writes synchronously, so the "pwd" key is gone before navigateAfterLogin
            // runs.
            editor.commit();
            LoginActivity.clearLoginState(activity);
            activity.getIMToken();
            activity.navigateAfterLogin();
        } else {
            // Each failure builds a new dialog into activity.dialog, replacing the reference to
            // any earlier one.
            activity.dialog = new ConfirmDialog(activity);
            activity.dialog.setCanceledOnTouchOutside(true);
            activity.dialog.setMessage(response.getMsg());
            activity.dialog.setPositiveButton(activity.getResources().getString(R.string.ok),
                    new LoginDialogDismissListener(this));
            activity.dialog.show();
        }
    }

    @Override
    public final void onError(Throwable e) {
        activity.dismissProgerssDialog();
        MiscUtils.showToast(activity.getApplicationContext(),
                activity.getString(R.string.fail_to_net));
    }
}
