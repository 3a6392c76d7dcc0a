/*
 * Dismiss handler for the dialog that UpdatePasswordActivity shows when the two new passwords
 * differ.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

/**
 * Closes whichever dialog the activity's dialog field holds at click time.
 */
final class UpdatePasswordMismatchListener implements View.OnClickListener {
    /**
     * Keeps the activity rather than the dialog, because this listener is built before showDialog
     * creates the dialog.
     */
    final UpdatePasswordActivity activity;


    UpdatePasswordMismatchListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
