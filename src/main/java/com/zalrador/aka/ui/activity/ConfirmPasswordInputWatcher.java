/*
 * Text watcher on UpdatePasswordActivity's confirmPasswordInput. On every change, it runs the
 * whole text through MiscUtils.stripFileNameChars and writes back the result when it differs.
 */
package com.zalrador.aka.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalrador.aka.utils.MiscUtils;

/**
 * Same filtering as for the new-password field, applied to the confirmation field.
 */
final class ConfirmPasswordInputWatcher implements TextWatcher {

    final UpdatePasswordActivity activity;

    ConfirmPasswordInputWatcher(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * afterTextChanged and beforeTextChanged do nothing; all the work happens in onTextChanged.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.activity.confirmPasswordInput.getText().toString();
        String input = this.activity.confirmPasswordInput.getText().toString();
        String filtered = MiscUtils.stripFileNameChars(input.toString());
        // Runs only when something was stripped, so the nested call from setText stops here.
        if (!input.equals(filtered)) {
            // setText fires onTextChanged again. That pass sees text that already equals its
            // filtered form and stops, provided stripping twice gives the same result.
            this.activity.confirmPasswordInput.setText(filtered);
            // Puts the cursor back at the end after the text is replaced.
            this.activity.confirmPasswordInput.setSelection(filtered.length());
        }

    }
}
