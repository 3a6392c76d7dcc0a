/*
 * Becomes MusicDialog.musicHandler and turns playback messages into view updates. Message 1 shows
 * the play icon, sets isPlaying and starts the animation. Message 2 reverses all three.
 */
package com.zalrador.aka.ui.view.live;

import android.os.Handler;
import android.os.Message;

import com.zalrador.aka.R;

final class MusicProgressHandler extends Handler {
    final MusicDialog dialog;

    MusicProgressHandler(MusicDialog dialog) {
        this.dialog = dialog;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1://播放开始
                dialog.playButton.setImageResource(R.drawable.music_play);
                MusicDialog.isPlaying = true;
                dialog.startAnimation();
                break;
            case 2://播放停止
                dialog.playButton.setImageResource(R.drawable.music_stop);
                dialog.stopAnimation();
                MusicDialog.isPlaying = false;
                break;

            case 3:// 播放进度
                MusicDialog.updateTimeTexts(msg.arg2, msg.arg1, dialog.currentTimeText, dialog.totalTimeText);
                // arg2 is the position and arg1 the duration, both in ms. Example: 30000 of 120000
                // gives 25, which assumes the song seekbar's default maximum of 100.
                dialog.songSeekbar.setProgress(msg.arg2 * 100 / msg.arg1);
                dialog.songNameText.setText(msg.obj.toString());
                break;

        }
    }
}
