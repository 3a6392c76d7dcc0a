/*
 * Click listener that only dismisses the dialog held by the callback's activity and leaves
 * everything else unchanged.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class LoginDialogDismissListener implements View.OnClickListener {
    final PhoneLoginCallback callback;

    LoginDialogDismissListener(PhoneLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.callback.activity.dialog.dismiss();
    }
}
