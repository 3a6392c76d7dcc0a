/*
 * Dismiss handler for the dialog that UpdatePhoneActivity shows when the phone number is empty.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

/**
 * Closes whichever dialog the activity's dialog field holds at click time.
 */
final class UpdatePhoneEmptyListener implements View.OnClickListener {
    /**
     * Keeps the activity, because this listener exists before showDialog builds the dialog.
     */
    final UpdatePhoneActivity activity;


    UpdatePhoneEmptyListener(UpdatePhoneActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
