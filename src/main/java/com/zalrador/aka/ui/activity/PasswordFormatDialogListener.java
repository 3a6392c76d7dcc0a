/*
 * Click handler holding a RegActivity. Besides dismissing messageDialog it changes nothing, so the
 * registration form keeps its entered values.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

/**
 * Closes whichever dialog messageDialog holds when the click happens.
 */
final class PasswordFormatDialogListener implements View.OnClickListener {

    final RegActivity activity;

    PasswordFormatDialogListener(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.messageDialog.dismiss();
    }
}
