/*
 * Background thread that checks whether the camera is open and, if not, sends delayHandler a
 * message whose what is 1; an open camera sends nothing.
 */
package com.zalrador.aka.ui.activity;

import android.os.Message;

import com.zalrador.aka.base.ui.view.CameraManager;

final class StateMessageThread extends Thread {
    final WantToLiveActivity activity;

    StateMessageThread(WantToLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!CameraManager.getInstance().isOpened()) {
            Message message = new Message();
            message.what = 1;
            activity.delayHandler.sendMessage(message);
        }
    }
}
