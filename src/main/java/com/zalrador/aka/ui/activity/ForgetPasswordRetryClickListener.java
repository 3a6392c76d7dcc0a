/*
 * OK button of the failure dialog built by ForgetPasswordBindCallback: it only dismisses
 * activity.dialog, leaving the user on the form to try again.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

/**
 * 处理接口错误
 */
final class ForgetPasswordRetryClickListener implements View.OnClickListener {
    final ForgetPasswordBindCallback callback;

    ForgetPasswordRetryClickListener(ForgetPasswordBindCallback forgetPasswordBindCallback) {
        callback = forgetPasswordBindCallback;
    }

    @Override
    public final void onClick(View view) {
        callback.activity.dialog.dismiss();
    }
}
