/*
 * Turns message code 1 into a load of MusicActivity's next page and ignores other codes. The
 * no-argument Handler is bound to the looper of the thread that creates it.
 */
package com.zalrador.aka.ui.activity;

import android.os.Handler;
import android.os.Message;

final class MusicHandler extends Handler {

    final MusicActivity activity;

    MusicHandler(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.loadNextPage();
                break;
        }
    }
}
