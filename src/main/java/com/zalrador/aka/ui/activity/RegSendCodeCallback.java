/*
 * Handles the reply to a request for a phone verification code during registration. On success it
 * swaps the tips view for the countdown view and starts a countdown; on failure or network error
 * it shows a toast instead.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class RegSendCodeCallback extends JsonResponseHandler {
    final RegActivity activity;

    RegSendCodeCallback(RegActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            this.activity.codeTipsView.setVisibility(View.INVISIBLE);
            this.activity.codeTimeView.setVisibility(View.VISIBLE);
            // The timer is built once with the formatted tips text and then reused, so a later
            // successful send restarts the same countdown.
            if (this.activity.countDownTimer == null) {
                String tipsFormat = this.activity.resources.getString(R.string.reg_phone_code_tips_time);
                this.activity.countDownTimer = this.activity.new CodeCountDownTimer(tipsFormat);
            }

            // The countdown view stops taking clicks while the countdown is running.
            this.activity.codeTimeView.setClickable(false);
            this.activity.countDownTimer.start();
        } else {
            MiscUtils.showToast(this.activity.getApplicationContext(), response.getMsg());
        }

    }

    @Override
    public final void onError(Throwable e) {
        MiscUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }
}
