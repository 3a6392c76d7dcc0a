/*
 * Touch listener that switches the bind button's text to white on press and back to the main text
 * colour on release.
 */
package com.zalrador.aka.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.zalrador.aka.R;

final class UpdatePhoneColorTouchListener implements View.OnTouchListener {
    final UpdatePhoneActivity activity;


    UpdatePhoneColorTouchListener(UpdatePhoneActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent evt) {
        boolean consumed = false;
        int action = evt.getAction();
        // Down and up return false so the view still receives them and clicks work. Every other
        // action, such as a move, returns true and is consumed here.
        if (action == MotionEvent.ACTION_DOWN) {
            this.activity.bindButton.setTextColor(this.activity.resources.getColor(R.color.white));
        } else if (action == MotionEvent.ACTION_UP) {
            this.activity.bindButton.setTextColor(this.activity.resources.getColor(R.color.main_text_color));
        } else {
            consumed = true;
        }

        return consumed;
    }
}
