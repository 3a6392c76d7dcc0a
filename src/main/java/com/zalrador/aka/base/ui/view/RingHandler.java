/*
 * Holds a RingView reference; handleMessage takes no action for any message.
 */
package com.zalrador.aka.base.ui.view;

import android.os.Handler;
import android.os.Message;

final class RingHandler extends Handler {
	final RingView view;

	RingHandler(RingView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
    }

}
