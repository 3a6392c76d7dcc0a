/*
 * Passes song-slider drags to MusicService. Every position change is recorded on the dialog. When
 * the finger lifts, the last position is sent as a seek request.
 */
package com.zalrador.aka.ui.view.live;

import android.content.Intent;
import android.util.Log;
import android.widget.SeekBar;

import com.zalrador.aka.ui.view.live.music.MusicService;

final class SongSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MusicDialog dialog;

    SongSeekListener(MusicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {//结束拖动
        // This flag is set before the service is started, so other code can see that a seek is in
        // progress.
        MusicDialog.isSongSeeking = true;
        Intent intent = new Intent(dialog.context, MusicService.class);
        // The position is sent as a String, not an int, under the key "progress".
        intent.putExtra("progress", String.valueOf(dialog.songProgress));
        dialog.context.startService(intent);
        Log.i("Mr","progress：" + dialog.songProgress);

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {//开始拖动
        Log.i("Mr","onStart：");
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
                                        boolean fromUser) {
        // fromUser is ignored, so setProgress calls from MusicProgressHandler also overwrite
        // songProgress.
        dialog.songProgress = progress;
    }
}
