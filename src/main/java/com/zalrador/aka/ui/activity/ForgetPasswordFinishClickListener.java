/*
 * OK action for activity.dialog on ForgetPasswordActivity: it closes the dialog first, then
 * finishes the activity.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class ForgetPasswordFinishClickListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordFinishClickListener(ForgetPasswordActivity forgetPasswordActivity) {
        activity = forgetPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
