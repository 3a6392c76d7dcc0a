/*
 * Button handler for the registration success dialog: it closes the dialog, then opens the home
 * screen.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class RegSuccessDismissListener implements View.OnClickListener {
    final RegisterResultCallback owner;


    RegSuccessDismissListener(RegisterResultCallback owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        this.owner.activity.messageDialog.dismiss();
        this.owner.activity.startHomeActivity();
    }
}
