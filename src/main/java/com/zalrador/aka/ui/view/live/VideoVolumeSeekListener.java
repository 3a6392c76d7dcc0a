/*
 * Applies every position change of the music slider to both the system music stream and the
 * StartVideo player. Starting and stopping a drag do nothing.
 */
package com.zalrador.aka.ui.view.live;

import android.media.AudioManager;
import android.util.Log;
import android.widget.SeekBar;

import com.zalrador.aka.ffmpeg.StartVideo;

/**
 * One 0..100 value goes both to the system stream, scaled to its max, and, scaled to 0.0..1.0, to the StartVideo
 * player.
 */
final class VideoVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MusicDialog dialog;

    VideoVolumeSeekListener(MusicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }


    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Scales 0..100 to the stream range. Example: with a maximum of 15, a progress of 60 gives
        // 900/100 = 9. Integer division sends small values such as 6 to 0 (90/100).
        dialog.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress * dialog.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0);
        // After this, musicVolume holds the stream index the system accepted, not the 0..100
        // slider value.
        dialog.musicVolume = dialog.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Dividing by 100d keeps the fraction, so 60 becomes 0.6 instead of 0.
        double myProgress = progress/100d;
        StartVideo.getInstance().SetVolume(myProgress);
        dialog.musicVolumeText.setText(String.valueOf(progress) + "%");
        Log.i("Mr","myProgress："+myProgress);
    }
}
