/*
 * Click handler holding an UpdatePasswordActivity. It only dismisses, so the field must be
 * non-null at click time or the click throws.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

/**
 * Closes whichever dialog the activity's dialog field holds at click time.
 */
final class NewPasswordFormatListener implements View.OnClickListener {
    final UpdatePasswordActivity activity;


    NewPasswordFormatListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
