/*
 * Click handler bound to a PhoneActivity. It dismisses the dialog field and touches nothing else,
 * so the login form's input stays as entered.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class PhoneLoginPhoneInvalidListener implements View.OnClickListener {

    final PhoneActivity activity;

    PhoneLoginPhoneInvalidListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Dismisses whatever activity.dialog references when the click happens.
        activity.dialog.dismiss();
    }
}
