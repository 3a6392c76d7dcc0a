/*
 * Makes the activity's emotionLayout visible when run, so the change can be posted to a handler
 * instead of made inline.
 */
package com.zalrador.aka.base.ui.view;

import android.view.View;

final class ShowLoadingRunnable implements Runnable {
   final LiveMsgConvertActivity activity;

    ShowLoadingRunnable(final LiveMsgConvertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.emotionLayout.setVisibility(View.VISIBLE);
    }
}
