package com.zalrador.aka.ui.activity;

import android.view.View;

final class LoginDismissListener6 implements View.OnClickListener {
    final LoginActivity activity;

    LoginDismissListener6(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
