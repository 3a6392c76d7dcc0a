/*
 * Touch listener that hides the cursors in both inputs and closes the soft keyboard for the bind
 * layout's window.
 */
package com.zalrador.aka.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class UpdatePhoneKeyboardHideListener implements View.OnTouchListener {
    final UpdatePhoneActivity activity;


    UpdatePhoneKeyboardHideListener(UpdatePhoneActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent evt) {
        this.activity.phoneInput.setCursorVisible(false);
        this.activity.codeInput.setCursorVisible(false);
        InputMethodManager inputManager = (InputMethodManager) this.activity.getSystemService("input_method");
        // The keyboard is hidden only while the input method is active. The listener returns false
        // so the touch still reaches the view.
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(this.activity.bindLayout.getWindowToken(), 0);
        }

        return false;
    }
}
