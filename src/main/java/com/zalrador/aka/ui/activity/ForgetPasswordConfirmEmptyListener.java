/*
 * Click listener bound to one ForgetPasswordActivity. The clicked View is not read, so attaching
 * it to several views gives the same result each time.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class ForgetPasswordConfirmEmptyListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordConfirmEmptyListener(ForgetPasswordActivity forgetPasswordActivity) {
        activity = forgetPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only closes the shared dialog field, which must be set before this click.
        activity.dialog.dismiss();
    }
}
