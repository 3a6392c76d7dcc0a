/*
 * Completes a phone-and-password login for PhoneActivity, and both outcomes first dismiss the
 * progress dialog. A successful reply logs an analytics event, saves the login data, runs the
 * activity's post-login steps and navigates on. A rejected login shows a confirm dialog with the
 * server message.
 */
package com.zalrador.aka.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.analytics.MobclickAgent;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.login.LoginResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class PasswordLoginCallback extends JsonResponseHandler {

    final PhoneActivity activity;
    private final String password;
    private final String account;

    PasswordLoginCallback(PhoneActivity activity, Class responseType, String password,
            String account) {
        super(responseType);
        this.activity = activity;
        this.password = password;
        this.account = account;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        activity.dismissProgerssDialog();
        // The success path returns at its end, so none of the dialog code below runs after a
        // login.
        if (response.getResult() == 1) {
            MobclickAgent.onEvent(activity, "PhonePageLoginSuccess");
            LoginResponse loginResponse = (LoginResponse) response;
            activity.buildThirdLogin(password, "", account);
            activity.saveLoginInfo(loginResponse.getData(), account);
            // The password is not kept on the device: a copy that an earlier login left is removed.
            SharedPreferences.Editor editor = activity.getSharedPreferences("pwd", Context.MODE_PRIVATE).edit();
            editor.remove("pwd");
            // commit writes synchronously, so the entry is gone before the remaining login steps
            // run.
            editor.commit();
            // The post-login steps run in this order: clear flags, finish setup, fetch the IM
            // token, then navigate.
            PhoneActivity.clearLoginFlags(activity);
            PhoneActivity.finishLoginSetup(activity);
            activity.getIMToken();
            activity.navigateAfterLogin();
            return;
        } else {
            // A new dialog is created for each failure and stored on the activity, so
            // LoginErrorDialogClickListener can dismiss that same instance.
            activity.dialog = new ConfirmDialog(activity);
            activity.dialog.setCanceledOnTouchOutside(true);
            activity.dialog.setMessage(response.getMsg());
            activity.dialog.setPositiveButton(activity.getResources().getString(R.string.ok),
                    new LoginErrorDialogClickListener(this));
            activity.dialog.show();
        }
    }

    /**
     * A request failure shows the network error toast and no dialog.
     */
    @Override
    public final void onError(Throwable error) {
        activity.dismissProgerssDialog();
        MiscUtils.showToast(activity.getApplicationContext(),
                activity.getString(R.string.fail_to_net));
    }
}
