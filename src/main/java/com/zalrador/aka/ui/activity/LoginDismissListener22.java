package com.zalrador.aka.ui.activity;

import android.view.View;

final class LoginDismissListener22 implements View.OnClickListener {
    final LoginActivity activity;

    LoginDismissListener22(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
