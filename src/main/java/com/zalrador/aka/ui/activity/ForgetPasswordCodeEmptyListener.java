/*
 * Click listener bound to one ForgetPasswordActivity. The View passed to onClick is ignored, so
 * every view it is attached to gives the same result.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class ForgetPasswordCodeEmptyListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordCodeEmptyListener(ForgetPasswordActivity forgetPasswordActivity) {
        activity = forgetPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only closes the shared dialog field, which must be set before this click.
        activity.dialog.dismiss();
    }
}
