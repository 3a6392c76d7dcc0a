/*
 * Closes the login error dialog. PasswordLoginCallback stores that dialog in the activity's dialog
 * field, and this listener dismisses it from there.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class LoginErrorDialogClickListener implements View.OnClickListener {

    final PasswordLoginCallback callback;

    LoginErrorDialogClickListener(PasswordLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        callback.activity.dialog.dismiss();
    }
}
