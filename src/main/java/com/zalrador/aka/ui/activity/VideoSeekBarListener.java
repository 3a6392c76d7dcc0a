/*
 * Turns the user's drags on the playback seek bar into a seek. The bar's progress is treated as a
 * percentage of videoLength, shown as minutes and seconds, and passed to the player.
 */
package com.zalrador.aka.ui.activity;

import android.widget.SeekBar;

final class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final RecordVideoActivity activity;

    VideoSeekBarListener(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made from code are ignored, so moving the bar programmatically does not
        // seek.
        if (fromUser) {
            // With a videoLength of 200 and progress 25 this gives 50, and the player receives
            // 50000.
            long duration = activity.videoLength * progress / 100L;
            RecordVideoActivity.setDurationText(activity.playMinuteText, activity.playSecondText, duration);
            activity.player.seekTo((int) (duration * 1000L));
        }
    }
}
