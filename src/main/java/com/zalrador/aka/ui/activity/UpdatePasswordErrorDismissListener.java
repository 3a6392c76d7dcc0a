/*
 * Closes the password-change dialog that shows a failure message; the password screen itself stays
 * open.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class UpdatePasswordErrorDismissListener implements View.OnClickListener {
    final UpdatePasswordResultCallback owner;


    UpdatePasswordErrorDismissListener(UpdatePasswordResultCallback owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        this.owner.activity.dialog.dismiss();
    }
}
