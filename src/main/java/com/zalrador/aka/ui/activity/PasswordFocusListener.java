/*
 * Switches the password icon between its highlighted and normal drawables as the password field
 * gains or loses focus. Only the icon changes; the field and its text are untouched.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;

final class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    PasswordFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.passwordIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.login_password_click));
        } else {
            activity.passwordIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.login_password_normal));
        }
    }
}
