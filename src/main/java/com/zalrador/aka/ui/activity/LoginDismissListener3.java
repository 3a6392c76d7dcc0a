package com.zalrador.aka.ui.activity;

import android.view.View;

final class LoginDismissListener3 implements View.OnClickListener {
    final LoginActivity activity;

    LoginDismissListener3(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
