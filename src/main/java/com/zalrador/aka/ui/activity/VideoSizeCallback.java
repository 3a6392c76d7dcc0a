/*
 * Receives the video dimensions from the player, stores them on RecordVideoActivity and asks it to
 * adjust the view size.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.video.player.VideoPlayer.PlayerCallback;

final class VideoSizeCallback implements PlayerCallback {

    final RecordVideoActivity activity;

    VideoSizeCallback(RecordVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * parameters must hold the width and then the height as Integer values; the returned 0 carries
     * no information here.
     */
    @Override
    public final int invoke(Object... parameters) {
        activity.videoWidth = ((Integer) parameters[0]).intValue();
        activity.videoHeight = ((Integer) parameters[1]).intValue();
        activity.adjustVideoSize();
        return 0;
    }
}
