/*
 * Click handler that dismisses LoginActivity's current dialog field, read at click time, so the
 * field must be non-null.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class LoginPasswordLengthListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPasswordLengthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
