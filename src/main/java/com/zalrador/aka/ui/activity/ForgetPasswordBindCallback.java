/*
 * Finishes a password-update request on ForgetPasswordActivity, and both outcomes first close the
 * progress dialog. On success it copies the access token given at construction into the stored
 * third-party login record, when one exists for the current openId, and then shows the
 * update-success dialog. On failure it shows the server's message in a ConfirmDialog whose OK
 * button only closes it.
 */
package com.zalrador.aka.ui.activity;

import android.text.TextUtils;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.login.ThirdLogin;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

/**
 * 处理绑定信息
 */
final class ForgetPasswordBindCallback extends JsonResponseHandler {
    final ForgetPasswordActivity activity;
    /**
     * Token written into the stored ThirdLogin record after a successful reply; it is fixed when
     * this callback is created.
     */
    private final String accessToken;

    ForgetPasswordBindCallback(ForgetPasswordActivity activity, Class responseClass, String accessToken) {
        super(responseClass);
        this.activity = activity;
        this.accessToken = accessToken;
    }

    @Override
    public final void onError(Throwable error) {
        activity.dismissProgerssDialog();
        MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        activity.dismissProgerssDialog();
        if (httpBaseResponse.getResult() == 1) {
            String openId = activity.loginHelper.getOpenId();
            // An empty openId or a missing record skips the token update, but the success dialog
            // is still shown.
            if (!TextUtils.isEmpty(openId)) {
                ThirdLogin thirdInfo = activity.loginHelper.getThirdInfo(openId);
                if (thirdInfo != null) {
                    thirdInfo.setAccess_token(accessToken);
                    activity.loginHelper.updateThirdInfo(thirdInfo);
                }
            }
            ForgetPasswordActivity.showUpdateSuccessDialog(activity);
            return;
        }
        // Stored in activity.dialog so that ForgetPasswordRetryClickListener can reach and dismiss
        // it through this callback.
        activity.dialog = new ConfirmDialog(activity);
        activity.dialog.setCanceledOnTouchOutside(true);
        activity.dialog.setMessage(httpBaseResponse.getMsg());
        activity.dialog.setPositiveButton(activity.getString(R.string.ok), new ForgetPasswordRetryClickListener(this));
        activity.dialog.show();
    }
}
