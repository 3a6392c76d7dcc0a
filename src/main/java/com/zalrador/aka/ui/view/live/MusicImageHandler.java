/*
 * Applies one animation frame per message: for what == 1 it shows the melody image at index arg1,
 * which ProgressTimerTask sends from its timer thread.
 */
package com.zalrador.aka.ui.view.live;

import android.os.Handler;
import android.os.Message;

final class MusicImageHandler extends Handler {
    final MusicDialog dialog;

    MusicImageHandler(MusicDialog musicDialog) {//音乐图片动画Handler
        this.dialog = musicDialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1://音乐图片动画线程
                dialog.musicImage.setImageResource(dialog.melodyImages[msg.arg1]);
                break;
        }
    }
}
