/*
 * Focus listener holding a PhoneActivity. It ignores the view argument and only swaps
 * usernameImage between the check and normal drawables, so whichever view it is attached to drives
 * the same icon.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.R;

final class PhoneUsernameFocusListener implements View.OnFocusChangeListener {

    final PhoneActivity activity;

    PhoneUsernameFocusListener(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean focus) {
        if(focus) {
            // Shows the checked username icon while the field has focus and the normal one
            // otherwise.
            activity.usernameImage.setImageResource(R.drawable.login_username_check);
        } else {
            activity.usernameImage.setImageResource(R.drawable.login_username_normal);
        }
    }
}
