/*
 * Dismisses whichever dialog LoginActivity's dialog field holds at click time. That field must be
 * non-null by then.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class LoginPasswordEmptyListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPasswordEmptyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
