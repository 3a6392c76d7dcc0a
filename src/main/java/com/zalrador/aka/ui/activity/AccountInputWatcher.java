/*
 * Keeps the confirm-password field of ForgetPasswordActivity limited to what
 * MiscUtils.stripFileNameChars leaves, writing the result back whenever a keystroke adds
 * characters that the strip removes.
 */
package com.zalrador.aka.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalrador.aka.utils.MiscUtils;

/**
 * 过滤输入框内容
 */
final class AccountInputWatcher implements TextWatcher {
    final ForgetPasswordActivity activity;

    AccountInputWatcher(ForgetPasswordActivity forgetPasswordActivity) {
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
        activity.confirmPasswordInput.getText().toString();
        // The text is read straight from activity.confirmPasswordInput; the charSequence argument
        // is not consulted.
        String text = activity.confirmPasswordInput.getText().toString();
        String stripped = MiscUtils.stripFileNameChars(text.toString());
        // setText below fires this watcher again, so this comparison is what keeps an unchanged
        // result from being written back over and over.
        if (!text.equals(stripped)) {
            activity.confirmPasswordInput.setText(stripped);
            // setText puts the cursor at the start, so this moves it to the end of the stripped
            // text, e.g. position 5 for a 5-character result.
            activity.confirmPasswordInput.setSelection(stripped.length());
        }
    }
}
