/*
 * Touch listener that always returns false, so it never consumes an event and the view's own touch
 * handling still runs.
 */
package com.zalrador.aka.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener {
    final ConversationMsActivity activity;

    NoOpTouchListener(ConversationMsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
