/*
 * Handler tied to a NumberWheelView. Every message it receives is dropped without effect.
 */
package com.zalrador.aka.ui.view.live;

import android.os.Handler;
import android.os.Message;

final class NumberWheelHandler extends Handler {
    final NumberWheelView view;

    NumberWheelHandler(NumberWheelView view) {
        this.view = view;
    }

    public final void handleMessage(Message msg) {
    }
}
