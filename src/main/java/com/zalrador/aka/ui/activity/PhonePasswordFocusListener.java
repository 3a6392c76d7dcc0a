/*
 * Focus listener for a PhoneActivity field. It changes only passwordImage, never any input text,
 * and never reads the view argument. Attached to any view, it swaps the same password icon as that
 * view gains and loses focus.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;

final class PhonePasswordFocusListener
        implements View.OnFocusChangeListener {

    final PhoneActivity activity;

    PhonePasswordFocusListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean focus) {
        // Shows the checked password icon while the field has focus and the normal one after it
        // loses focus.
        if(focus) {
            activity.passwordImage.setImageResource(R.drawable.login_password_check);
        } else {
            activity.passwordImage.setImageResource(R.drawable.login_password_normal);
        }
    }
}
