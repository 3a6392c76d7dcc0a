/*
 * Applies the cappella slider directly to the system music stream, since the slider's range equals
 * the stream maximum. It then reads back the volume actually set and shows it as a percentage.
 */
package com.zalrador.aka.ui.view.live;

import android.media.AudioManager;
import android.util.Log;
import android.widget.SeekBar;

final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MusicDialog dialog;

    VolumeSeekListener(MusicDialog dialog) {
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

        dialog.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        // The value is read back because the system may not accept the requested index exactly.
        dialog.cappellaVolume = dialog.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // This keeps the slider at the volume the system accepted.
        dialog.cappellaSeekbar.setProgress(dialog.cappellaVolume);
        // Example: 9 of 15 gives 900/15 = 60, shown as "60%".
        dialog.cappellaVolumeText.setText(String.valueOf(dialog.cappellaVolume * 100 / dialog.cappellaMaxVolume) + "%");
        Log.i("devuser", "currentVolume：" + dialog.cappellaVolume + "cappellamaxVolume:" + dialog.cappellaMaxVolume);
    }
}
