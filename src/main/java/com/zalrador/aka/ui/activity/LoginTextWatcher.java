/*
 * Text watcher that empties the login activity's password field after each change to whatever
 * field it watches; only afterTextChanged acts, and the before and during callbacks do nothing.
 */
package com.zalrador.aka.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class LoginTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.activity.passwordInput.setText("");
    }
}
