/*
 * Success button for the password-change dialog: it dismisses the dialog, runs the activity's
 * success handling, and then finishes the password screen.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class UpdatePasswordSuccessDismissListener implements View.OnClickListener {
    final UpdatePasswordResultCallback owner;


    UpdatePasswordSuccessDismissListener(UpdatePasswordResultCallback owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        this.owner.activity.dialog.dismiss();
        UpdatePasswordActivity.finishWithSuccess(this.owner.activity);
        this.owner.activity.finish();
    }
}
