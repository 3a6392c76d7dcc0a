/*
 * Click listener for UpdatePasswordActivity that keeps no other state. The activity's dialog must
 * be non-null when clicked, or dismiss throws NullPointerException.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

/**
 * Closes whichever dialog the activity's dialog field holds at click time.
 */
final class ConfirmPasswordEmptyListener implements View.OnClickListener {
    final UpdatePasswordActivity activity;


    ConfirmPasswordEmptyListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
