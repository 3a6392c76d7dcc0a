/*
 * Plays songs through one static MediaPlayer and is driven wholly by onStart intents, read in a
 * fixed order of static flags. NativeMusicAdapter.pendingPlay marks a new play request that
 * carries the song list, MusicDialog.isSongSeeking marks a seek, and MusicDialog.isPlaying marks a
 * pause. Otherwise the call resumes playback, or starts it from LiveMasterLayout's lists. Starts
 * and pauses are reported to MusicDialog.musicHandler as messages 1 and 2, and a Timer runs
 * PlaybackProgressTimerTask every second while a song plays. playIndex compares an index with
 * currentIndex to choose between loading a new song, pausing and resuming.
 */
package com.zalrador.aka.ui.view.live.music;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.zalrador.aka.ui.view.live.LiveMasterLayout;
import com.zalrador.aka.ui.view.live.MusicDialog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MusicService extends Service {

	/**
	 * Path of the last requested song, compared with the "music" extra of the next play request.
	 */
	private String currentPath = "";

	/**
	 * Static and shared; releasePlayerObj sets it to null, and getOrCreatePlayer builds a new one
	 * on the next use.
	 */
	static MediaPlayer mediaPlayer;
	/**
	 * True while the player runs after playIndex; playIndex reads it to choose between pausing and
	 * resuming.
	 */
	private boolean started;
	/**
	 * Set by playSongAt; false when the last song failed to load, so playIndex stops early.
	 */
	private boolean songLoaded;
	private Timer timer;
	private TimerTask progressTask;
	public static boolean paused;
	int position;
	/**
	 * -1 means no song is loaded, so any requested index counts as a new song.
	 */
	int currentIndex;
	ArrayList<String> songPaths = new ArrayList<String>();
	ArrayList<String> songNames = new ArrayList<String>();

	/**
	 * Becomes true once a song list has been received, which lets a later plain toggle resume
	 * playback.
	 */
	boolean playing;

	private static MediaPlayer getOrCreatePlayer() {
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
		}
		return mediaPlayer;
	}

	@Override
	public IBinder onBind(Intent intent) {

		// Returns no binder, so the service is driven only through start intents.
		return null;
	}

	@Override
	public void onCreate() {
		currentIndex = -1;
		// Initialize the MediaPlayer here...
		mediaPlayer = getOrCreatePlayer();
		mediaPlayer.setLooping(true);

		super.onCreate();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) {
		if (NativeMusicAdapter.pendingPlay) {
			NativeMusicAdapter.pendingPlay = false;
			playing = true;
			if (songPaths.size() > 0 && songNames.size() > 0) {
				// With the same path, currentIndex is kept, so playIndex on the same index toggles
				// pause or resume. Tapping the playing song again therefore pauses it instead of
				// restarting it.
				if (!currentPath.equals(intent.getStringExtra("music"))) {
					currentIndex = -1;
				}
				songPaths.clear();
				songNames.clear();
			}
			currentPath = intent.getStringExtra("music");
			// The position comes as a string extra, so a non-numeric value throws
			// NumberFormatException here.
			position = Integer.valueOf(intent.getStringExtra("position"));
			// The lists are replaced by the intent's lists; the clear calls above only emptied the
			// previous ones.
			songPaths = intent.getStringArrayListExtra("musiclist");
			songNames = intent.getStringArrayListExtra("list");

			if (!MusicDialog.isPlaying) {
				Message message = new Message();
				message.what = 1;
				MusicDialog.musicHandler.sendMessage(message);
			}
			playIndex(position);
		}
		else if (MusicDialog.isSongSeeking) {
			int progress = Integer.valueOf(intent.getStringExtra("progress"));
			if (mediaPlayer != null) {
				// Progress is a percentage: 25 on a 200000 ms song seeks to 25*200000/100 = 50000
				// ms.
				mediaPlayer.seekTo(progress * mediaPlayer.getDuration() / 100);
			}

			MusicDialog.isSongSeeking = false;
		} else if (MusicDialog.isPlaying) {
			started = false;
			mediaPlayer.pause();
			pausePlayback();
			Message message = new Message();
			message.what = 2;
			MusicDialog.musicHandler.sendMessage(message);
		} else if (playing) {
			started = true;
			mediaPlayer.start();
			startProgressTimer();
			Message message = new Message();
			message.what = 1;
			MusicDialog.musicHandler.sendMessage(message);

		} else {
			// Fallback when no song has played: start at index 0 of LiveMasterLayout's lists. If
			// they are empty, nothing happens.
			if (LiveMasterLayout.imagePaths.size() > 0) {
				{
					playing = true;
					position = 0;
					// The entries are appended, not replaced, onto whatever the lists already
					// hold.
					appendAll(songPaths, LiveMasterLayout.imagePaths);
					appendAll(songNames, LiveMasterLayout.imageNames);
					playIndex(position);
					Message message = new Message();
					message.what = 1;
					MusicDialog.musicHandler.sendMessage(message);
				}
			}
		}
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		// Dispose the handles bound to here...
		release();
		playing = false;
		MusicDialog.isPlaying = false;
		super.onDestroy();
	}

	private static void appendAll(ArrayList<String> targetList,
			ArrayList<String> sourceList) {
		for (int index = 0; index < sourceList.size(); index++) {
			targetList.add(sourceList.get(index));
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);

	}

	private void playIndex(int index) {
		// A new index loads the song; the same index toggles between pause and resume depending on
		// started.
		if (index != currentIndex) {
			// This is a new song, start playing it from scratch...
			currentIndex = index;
			playSongAt(currentIndex);
			// The load failed, so started and the timer are left unchanged.
			if (!songLoaded) {
				return;
			}
			paused = false;
			startProgressTimer();
			Log.i("MusicOnlineAdapter", "start();");
			started = true;

		} else if (started) {
			// It's playing, so stop it...
			paused = true;
			Log.i("MusicDebug", "booleanmusicvoice22:" + paused);
			started = false;
			mediaPlayer.pause();
			pausePlayback();
			Log.i("MusicOnlineAdapter", "mp.pause()");
		} else {
			// It's stopped, so pick up from where we left...
			started = true;
			paused = false;
			mediaPlayer.start();
			startProgressTimer();
			Log.i("MusicOnlineAdapter", "mp.start()");
		}
	}

	public final void release() {
		pausePlayback();
		try {
			// Blocks the calling thread for one second before freeing the player.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		releasePlayerObj();
	}

	/**
	 * Stops and frees the shared player at once; a later play builds a new one.
	 */
	final void releasePlayerObj() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private void pausePlayback() {
		// Both are cancelled only when both exist; a cancelled Timer cannot be reused, so
		// startProgressTimer always builds a new one.
		if (timer != null && progressTask != null) {
			timer.cancel();
			progressTask.cancel();
		}

		// Update UI to reflect stopped playback...
		Message message = new Message();
		message.what = 2;
		MusicDialog.musicHandler.sendMessage(message);

	}

	private void startProgressTimer() {
		// The old timer is cancelled first so that only one progress task runs at a time.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		progressTask = new PlaybackProgressTimerTask(this);
		// The first tick comes one second after the start, then one every second.
		timer.schedule(progressTask, 1000L, 1000L);
	}

	final void playSongAt(int index) {
		// An index past the end of songPaths is ignored and nothing is played.
		if (songPaths.size() > 0 && index < songPaths.size()) {

			// Publishes the index so that MusicDialog can mark the current song.
			MusicDialog.playingIndex = index;
			Log.i("MusicOnlineAdapter", "currIndex" + index);
			String path = songPaths.get(index);
			Log.i("MusicOnlineAdapter", "SongPath" + path);
			position = index;

			if (mediaPlayer == null) {
				getOrCreatePlayer();
			}

			// reset returns the player to the idle state, which setDataSource requires. A failure
			// stops playback and clears currentIndex, so the song is not marked started and a later
			// tap loads it again.
			songLoaded = false;
			mediaPlayer.reset();
			try {
				// Blocks for one second before setting the source; prepare then also blocks until
				// the song is ready.
				Thread.sleep(1000);
				mediaPlayer.setDataSource(path);
				mediaPlayer.prepare();
				mediaPlayer.start();
				songLoaded = true;
			} catch (Exception e) {
				e.printStackTrace();
				currentIndex = -1;
				pausePlayback();
			}
		}
	}
}
