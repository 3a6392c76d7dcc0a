package com.zalrador.aka.ui.activity;

import android.view.View;

/**
 * loginDialog
 */
final class LoginDismissListener implements View.OnClickListener {
    final AvtivityLogin activity;

    LoginDismissListener(AvtivityLogin AvtivityLogin) {
        activity = AvtivityLogin;
    }

    @Override
    public final void onClick(View view) {
        // Only closes the login dialog, which must be set before this click.
        activity.dialog.dismiss();
    }
}
