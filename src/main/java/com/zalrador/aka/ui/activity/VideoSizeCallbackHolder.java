/*
 * Video player callback that stores the reported frame size on the activity and then resizes the
 * video view to fit.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.video.player.VideoPlayer;

final class VideoSizeCallbackHolder implements VideoPlayer.PlayerCallback
{
    final LiveActivity2 activity;
    
    VideoSizeCallbackHolder(final LiveActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public final int invoke(final Object... array) {
        // It expects width in array[0] and height in array[1] as Integers; other types throw
        // ClassCastException.
        this.activity.videoWidth = (Integer)array[0];
        this.activity.videoHeight = (Integer)array[1];
        LiveActivity2.resizeVideoView(this.activity);
        return 0;
    }
}
