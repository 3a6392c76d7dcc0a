/*
 * Handles the reply to a verification code request on the phone screen. A result of 1 swaps the
 * tips text for the countdown text and starts the resend timer. A result of -3 shows the server
 * message in a dismissable dialog. Other results and network errors show a toast.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class UpdatePhoneSendCodeCallback extends JsonResponseHandler {
    final UpdatePhoneActivity activity;


    UpdatePhoneSendCodeCallback(UpdatePhoneActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            this.activity.codeTipsText.setVisibility(View.INVISIBLE);
            this.activity.codeTimeText.setVisibility(View.VISIBLE);
            // The timer is created once with the formatted tips text and reused for later
            // successful requests.
            if (this.activity.resendTimer == null) {
                String tipsFormat = this.activity.resources.getString(R.string.reg_phone_code_tips_time);
                this.activity.resendTimer = this.activity.new ResendTimer(tipsFormat);
            }

            // The countdown text stops taking clicks while the timer runs.
            this.activity.codeTimeText.setClickable(false);
            this.activity.resendTimer.start();
        } else if (response.getResult() == -3) {
            this.activity.dialog = new ConfirmDialog(this.activity);
            this.activity.dialog.setCanceledOnTouchOutside(true);
            this.activity.dialog.setMessage(response.getMsg());
            this.activity.dialog.setPositiveButton(this.activity.getResources().getString(R.string.ok), new UpdatePhoneRetryDismissListener(this));
            this.activity.dialog.show();
        } else {
            MiscUtils.showToast(this.activity.getApplicationContext(), response.getMsg());
        }

    }

    @Override
    public final void onError(Throwable e) {
        MiscUtils.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.fail_to_net));
    }
}
