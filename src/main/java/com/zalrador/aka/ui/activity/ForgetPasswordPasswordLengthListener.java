/*
 * Click handler bound to a ForgetPasswordActivity. It reads the dialog field when clicked and
 * dismisses that dialog, so whichever dialog was stored last is the one closed.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class ForgetPasswordPasswordLengthListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordPasswordLengthListener(ForgetPasswordActivity forgetPasswordActivity) {
        activity = forgetPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only closes the shared dialog field, which must be set before this click.
        activity.dialog.dismiss();
    }
}
