/*
 * Callback receiving playback position, song duration, a handler and a voice flag.
 */
package com.zalrador.aka.ui.view.live.music;

import android.os.Handler;

public interface PlaybackCallback {

	public void onPlaybackChanged(int currentDuration, int songDuration,
			Handler musicHandler, boolean isMusicVoice);
}
