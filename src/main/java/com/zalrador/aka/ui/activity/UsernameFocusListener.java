/*
 * Switches the username icon between its highlighted and normal drawables as the username field
 * gains or loses focus, mirroring the password field's listener. Only the icon changes; the field
 * and its text are untouched.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;

final class UsernameFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    UsernameFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.usernameIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.login_username_click));
        } else {
            activity.usernameIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.login_username_normal));
        }
    }
}
