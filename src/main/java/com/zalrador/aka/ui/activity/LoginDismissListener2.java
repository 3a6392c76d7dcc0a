package com.zalrador.aka.ui.activity;

import android.view.View;

final class LoginDismissListener2 implements View.OnClickListener {
    final LoginActivity activity;

    LoginDismissListener2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
