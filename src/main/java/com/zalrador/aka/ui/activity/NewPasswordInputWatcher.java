/*
 * Watches UpdatePasswordActivity's newPasswordInput. After each change it runs
 * MiscUtils.stripFileNameChars over the whole field text and writes the result back only when it
 * differs.
 */
package com.zalrador.aka.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalrador.aka.utils.MiscUtils;

/**
 * Strips characters from the new-password field as the user types.
 */
final class NewPasswordInputWatcher implements TextWatcher {

    final UpdatePasswordActivity activity;

    NewPasswordInputWatcher(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty on purpose, because all the filtering happens in onTextChanged.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.activity.newPasswordInput.getText().toString();
        String input = this.activity.newPasswordInput.getText().toString();
        // The whole text is filtered, not just the changed span, so pasted text is treated the
        // same as typed text. Example: if a change leaves 5 characters and stripping keeps 4,
        // setText writes those 4 and the selection goes to index 4.
        String filtered = MiscUtils.stripFileNameChars(input.toString());
        // The equality check ends the loop. setText fires this watcher again, and the second pass
        // finds nothing to strip.
        if (!input.equals(filtered)) {
            this.activity.newPasswordInput.setText(filtered);
            // setText puts the cursor at the start, so it is moved back to the end.
            this.activity.newPasswordInput.setSelection(filtered.length());
        }

    }
}
