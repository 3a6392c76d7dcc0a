/*
 * Wraps one MediaPlayer at a time and tracks its state in three flags, because MediaPlayer rejects
 * calls made in the wrong state. prepared means start and pause are allowed. stopped means a
 * prepareAsync is needed before playing again. startWhenPrepared records whether the latest start
 * or pause wins when preparation finishes. setDataSource releases the old player before making the
 * next one, and the surface is kept so each new player gets it.
 */
package com.zalrador.aka.video.player;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;

/**
 * Plays a video stream or file onto a Surface with the platform MediaPlayer. Each new source gets a
 * fresh MediaPlayer; the video size is handed to the callback as (width, height) Integers.
 */
public class VideoPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener {

	/** Receives the video size: args[0] is the width and args[1] the height. */
	public interface PlayerCallback {
		int invoke(Object... args);
	}

	private final PlayerCallback callback;
	private MediaPlayer mediaPlayer;
	private Surface surface;
	private String source;
	private boolean startWhenPrepared;
	private boolean prepared;
	private boolean stopped;

	public VideoPlayer(PlayerCallback callback) {
		this.callback = callback;
	}

	public void setSurface(Surface surface) {
		this.surface = surface;
		if (mediaPlayer != null) {
			mediaPlayer.setSurface(surface);
		}
	}

	/** Loads the source and plays it once it is prepared (pause() before then keeps it paused). */
	public void setDataSource(String url) {
		// Releasing first means the old player's callbacks cannot touch the new source's flags.
		release();
		source = url;
		startWhenPrepared = true;
		prepared = false;
		stopped = false;
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnVideoSizeChangedListener(this);
		try {
			mediaPlayer.setDataSource(url);
			// A surface set earlier is attached now; without one the video has nowhere to draw.
			if (surface != null) {
				mediaPlayer.setSurface(surface);
			}
			// onPrepared starts playback later if startWhenPrepared is still set.
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			// On this failure the player stays unprepared, so start and pause do nothing until a
			// new source is set.
			e.printStackTrace();
		}
	}

	public void play(String url) {
		setDataSource(url);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		if (startWhenPrepared) {
			mp.start();
		}
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// Zero sizes are dropped, so the callback only ever sees a real size.
		if (callback != null && width > 0 && height > 0) {
			callback.invoke(Integer.valueOf(width), Integer.valueOf(height));
		}
	}

	public boolean isPlaying() {
		return mediaPlayer != null && mediaPlayer.isPlaying();
	}

	public void start() {
		startWhenPrepared = true;
		if (mediaPlayer != null) {
			if (prepared) {
				mediaPlayer.start();
			} else if (stopped) {
				stopped = false;
				mediaPlayer.prepareAsync();
			}
		}
	}

	public void pause() {
		startWhenPrepared = false;
		if (mediaPlayer != null && prepared) {
			mediaPlayer.pause();
		}
	}

	public void stop() {
		startWhenPrepared = false;
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			prepared = false;
			// Makes the next start() prepare again instead of calling start on a stopped player.
			stopped = true;
		}
	}

	/** Plays the last source again from its start. */
	public void restart() {
		// Goes through setDataSource, so a fresh player starts from position 0 once prepared.
		if (source != null) {
			play(source);
		}
	}

	public void seekTo(int msec) {
		if (mediaPlayer != null) {
			mediaPlayer.seekTo(msec);
		}
	}

	public long getDuration() {
		// Milliseconds widened from int; 0 when there is no player.
		return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
	}

	public long getCurrentPosition() {
		return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
	}

	public void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
