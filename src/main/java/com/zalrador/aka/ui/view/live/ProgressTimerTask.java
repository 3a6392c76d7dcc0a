/*
 * Runs on the Timer thread every 100 ms and sends the next melody frame index to the dialog's
 * animHandler.
 */
package com.zalrador.aka.ui.view.live;

import android.os.Message;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
    final MusicDialog dialog;
    int melodyIndex = 0;

    ProgressTimerTask(MusicDialog dialog) {
        this.dialog = dialog;
    }

    public final void run() {
        // After index 22 is sent, the next tick only resets the counter to 0 and sends nothing.
        // One cycle is therefore 24 ticks: 23 frames and one 100 ms pause.
        if (melodyIndex > dialog.melodyImages.length - 1) {
            melodyIndex = 0;
        } else {
            Message message = new Message();
            message.what = 1;
            message.arg1 = melodyIndex;
            dialog.animHandler.sendMessage(message);
            melodyIndex++;
        }
    }
}
