/*
 * Runnable that makes the emoji panel visible when it runs.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;

final class ShowViewRunnable implements Runnable {
    final ConversationPopup outer;

    ShowViewRunnable(ConversationPopup outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        outer.emotionLayout.setVisibility(View.VISIBLE);
    }
}
