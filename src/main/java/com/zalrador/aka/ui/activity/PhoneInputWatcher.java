/*
 * Keeps ForgetPasswordActivity's passwordInput field limited to what MiscUtils.stripFileNameChars
 * leaves, writing the result back whenever a keystroke adds characters that the strip removes.
 */
package com.zalrador.aka.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalrador.aka.utils.MiscUtils;

/**
 * 过滤输入框内容
 */
final class PhoneInputWatcher implements TextWatcher {
    final ForgetPasswordActivity activity;

    PhoneInputWatcher(ForgetPasswordActivity forgetPasswordActivity) {
        activity = forgetPasswordActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        activity.passwordInput.getText().toString();
        // The text is read straight from activity.passwordInput; the charSequence argument is not
        // consulted.
        String text = activity.passwordInput.getText().toString();
        String stripped = MiscUtils.stripFileNameChars(text.toString());
        // setText below fires this watcher again, so this comparison keeps an unchanged result
        // from being written back over and over.
        if (!text.equals(stripped)) {
            activity.passwordInput.setText(stripped);
            // Puts the cursor back at the end of the stripped text instead of the start where
            // setText leaves it.
            activity.passwordInput.setSelection(stripped.length());
        }
    }
}
