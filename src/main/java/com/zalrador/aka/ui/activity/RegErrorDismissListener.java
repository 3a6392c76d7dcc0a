/*
 * Closes the registration screen's message dialog, which holds the failure text from the register
 * reply.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class RegErrorDismissListener implements View.OnClickListener {
    final RegisterResultCallback owner;


    RegErrorDismissListener(RegisterResultCallback owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        this.owner.activity.messageDialog.dismiss();
    }
}
