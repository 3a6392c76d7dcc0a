/*
 * Dismisses UpdatePhoneActivity's current dialog by going through a result callback instead of
 * holding the activity directly.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

/**
 * Click handler that closes the dialog held by the activity reachable through the
 * UpdatePhoneResultCallback it was built with.
 */
final class UpdatePhoneMessageDismissListener implements View.OnClickListener {
    final UpdatePhoneResultCallback outer;

    UpdatePhoneMessageDismissListener(UpdatePhoneResultCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // Reads the callback's activity field at click time, so that field must be set by then.
        this.outer.activity.dialog.dismiss();
    }
}
