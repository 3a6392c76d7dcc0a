/*
 * Closes the phone screen's dialog that was shown for a result of -3 from the verification code
 * request, and leaves the screen open.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class UpdatePhoneRetryDismissListener implements View.OnClickListener {
    final UpdatePhoneSendCodeCallback owner;


    UpdatePhoneRetryDismissListener(UpdatePhoneSendCodeCallback owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        this.owner.activity.dialog.dismiss();
    }
}
