/*
 * Runnable that shows a fixed text as a toast, letting code on another thread post it to the UI
 * thread.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.utils.MiscUtils;

final class ToastShower implements Runnable {
    final WantToLiveActivity activity;

    private final String text;

    ToastShower(WantToLiveActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        MiscUtils.showToast(activity, text);
    }
}
