/*
 * Handles the reply to a verification-code request. On success it swaps the tip text for the
 * countdown text, makes the countdown view unclickable and starts the activity's
 * CodeCountDownTimer, which is built from the reg_phone_code_tips_time string. A failed reply
 * toasts the server message and a network error toasts fail_to_net.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

/**
 * 处理获取验证码
 */
final class ForgetPasswordCodeCallback extends JsonResponseHandler {
    final ForgetPasswordActivity activity;

    ForgetPasswordCodeCallback(ForgetPasswordActivity forgetPasswordActivity, Class cls) {
        super(cls);
        activity = forgetPasswordActivity;
    }

    @Override
    public final void onError(Throwable error) {
        MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            // INVISIBLE rather than GONE keeps the tip's space in the layout while the countdown
            // view is shown.
            activity.verificationTips.setVisibility(View.INVISIBLE);
            activity.verificationTipsTime.setVisibility(View.VISIBLE);
            // The timer is created only on the first success; later successes call start() on the
            // same instance.
            if (activity.countDownTimer == null) {
                String string = activity.resources.getString(R.string.reg_phone_code_tips_time);
                activity.countDownTimer = activity.new CodeCountDownTimer(string);
            }
            activity.verificationTipsTime.setClickable(false);
            activity.countDownTimer.start();
        } else {
            MiscUtils.showToast(activity.getApplicationContext(), httpBaseResponse.getMsg());
        }
    }
}
