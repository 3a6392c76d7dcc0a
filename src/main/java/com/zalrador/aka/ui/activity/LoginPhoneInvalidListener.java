/*
 * Click handler holding a LoginActivity. It dismisses the dialog in its dialog field, which is
 * read at click time and must be set.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class LoginPhoneInvalidListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPhoneInvalidListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
