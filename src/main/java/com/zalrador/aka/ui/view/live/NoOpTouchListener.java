/*
 * Touch listener that always returns false, so the touch is left to the view's own handling.
 */
package com.zalrador.aka.ui.view.live;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {
    final ConversationPopup outer;

    NoOpTouchListener(ConversationPopup outer) {
        this.outer = outer;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
