/*
 * Dialog button used after a successful reply outside bind mode: it closes the dialog, sets
 * RESULT_OK with an empty intent, and finishes the phone screen.
 */
package com.zalrador.aka.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class UpdatePhoneErrorFinishListener implements View.OnClickListener {
    final UpdatePhoneResultCallback owner;


    UpdatePhoneErrorFinishListener(UpdatePhoneResultCallback owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        this.owner.activity.dialog.dismiss();
        this.owner.activity.setResult(Activity.RESULT_OK, new Intent());
        this.owner.activity.finish();
    }
}
