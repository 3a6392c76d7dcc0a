/*
 * Plays a stream given by URL through native ffmpeg calls and exposes one shared instance. play
 * opens the stream natively, builds a 44.1 kHz stereo AudioTrack and starts two threads. The video
 * thread fetches a frame every 30 ms, decodes it to a bitmap and leaves only the newest one in a
 * locked queue. The audio thread writes each native PCM buffer to the track. Callers poll
 * renderFrame for the bitmap to draw. stop clears the flag the loops watch, frees the track and
 * stops the native stream, and after release the next play rebuilds the native state.
 */
package com.zalrador.aka.ffmpeg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.zalrador.aka.utils.AppLogger;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class Player implements AudioTrack.OnPlaybackPositionUpdateListener {

	private AppLogger log = AppLogger.getInstance();

	/** Media player instance */
	private static Player sPlayer = null;

	private Object object = new Object();

	/**
	 * Returned by renderFrame while no frame has been shown since the last clearBuffer.
	 */
	private Bitmap mBackgroundBitmap;
	private Bitmap bitmap = null;

	/**
	 * Guards mFrameQueue, which the video thread fills in onFrame while renderFrame callers drain
	 * it through pollFrame.
	 */
	private Lock queueLock = new ReentrantLock();

	private Queue<Frame> mFrameQueue = new LinkedList<Frame>();

	/** Delay between video frames in ms */
	public static final int VIDEO_FRAME_TIME = 30;

	/**
	 * Each play creates fresh thread objects, and stop and pauseVideo only clear their mRunning
	 * flags and drop the references.
	 */
	private VideoFrameThread mVideoFrameThread = null;
	private AudioFrameThread mAudioFrameThread = null;

	private native boolean initFfmpegOpt();

	private native void releaseFfmpegOpt();

	private native Frame getVideoFrame();

	private native byte[] getAudioFrame();

	private native boolean startPlay(String path);

	private native boolean isRunning();

	private native boolean stopPlay();

	private native void createFfmpegOpt();

	private int min_buffer_size;
	static {
		System.loadLibrary("ijkffmpeg");
		System.loadLibrary("ffmpegplayer");
	}

	private AudioTrack m_audioTrack;
	/**
	 * Set by play and cleared by stop. While it is false, onFrame fetches nothing, the video loop
	 * exits and the audio loop stops writing.
	 */
	private boolean start_flag;
	/**
	 * Set by release so that the next play recreates and reinitialises the native state before
	 * starting.
	 */
	private boolean released;

	/** Hidden constructor. */
	private Player() {
		// The native create call runs before init. Both run when the single instance is built, and
		// again when play follows a release.
		createFfmpegOpt();
		initFfmpegOpt();
	}

	/**
	 * Get the single media player instance.
	 * 
	 * @return The single media player instance
	 */
	public static Player getInstance() {
		// Checked again under the class lock so that only one instance is built even when two
		// threads call this at the same time.
		if (sPlayer == null) {
			synchronized (Player.class) {
				if (sPlayer == null) {
					sPlayer = new Player();
				}
			}
		}

		return sPlayer;
	}

	/**
	 * Last frame handed out, so that renderFrame can repeat it when no new frame is queued.
	 */
	private Frame mPreFrame;

	public Frame getPreFrame() {
		return mPreFrame;
	}

	public void setPreFrame(final Frame pre) {
		this.mPreFrame = pre;
	}

	@Override
	protected void finalize() throws Throwable {
		this.release();
		super.finalize();
	}

	public void play(String cameraUrl) {
		if (released) {
			released = false;
			createFfmpegOpt();
			initFfmpegOpt();
		}
		// Drops the frames of the previous stream so they are not drawn once the new one starts.
		clearBuffer();
		start_flag = true;
		log.log("start player");
		// The audio track and both threads start only when the native call reports success;
		// otherwise nothing runs, although start_flag stays set.
		if (startPlay(cameraUrl)) {
			prepareAudioTrack(44100, 2);
			startVideo();
			mAudioFrameThread = new AudioFrameThread();
			mAudioFrameThread.mRunning = true;
			mAudioFrameThread.start();
		}
	}

	public boolean stop() {
		// start_flag is cleared before the track is released, and the audio thread writes only
		// while the flag is set and the track is non-null.
		clearBuffer();
		log.log("stop player ");
		start_flag = false;
		if (m_audioTrack != null) {
			m_audioTrack.stop();
			m_audioTrack.release();
			m_audioTrack = null;
		}
		pauseVideo();
		if (mAudioFrameThread != null) {
			mAudioFrameThread.mRunning = false;
			mAudioFrameThread = null;
		}
		// The result reflects only the native stop; the track and thread cleanup above happens
		// either way.
		if (stopPlay()) {
			log.log("stop player success");
			return true;
		}
		return false;
	}

	public void startVideo() {
		mVideoFrameThread = new VideoFrameThread();
		mVideoFrameThread.mRunning = true;
		mVideoFrameThread.start();
	}

	public void pauseVideo() {
		if (mVideoFrameThread != null) {
			mVideoFrameThread.mRunning = false;
			mVideoFrameThread = null;
		}
	}

	public void release() {
		Log.i("ffmpegplayer", "release");
		releaseFfmpegOpt();
		released = true;
	}

	public void setBackgroundBitmap(final Bitmap bgBitmap) {
		this.mBackgroundBitmap = bgBitmap;
	}

	/**
	 * Render the video frame. When no frame exists yet, the background bitmap
	 * is returned.
	 * 
	 * @return The bitmap to be rendered
	 */
	public Bitmap renderFrame() {
		Bitmap bitmap = null;

		// On the first call after a clear, takes a queued frame if there is one, otherwise returns
		// the background.
		if (mPreFrame == null) {
			mPreFrame = pollFrame();

			// No data exists
			if (mPreFrame == null) {
				bitmap = mBackgroundBitmap;

			} else {
				bitmap = mPreFrame.bitmap;
			}

		} else {
			Frame frame = pollFrame();

			// A frame whose bitmap failed to decode is skipped, and the last good image stays on
			// screen.
			if ((frame != null) && (frame.bitmap != null)) {
				mPreFrame = frame;
				bitmap = mPreFrame.bitmap;

			} else {
				bitmap = mPreFrame.bitmap;
			}
		}

		return bitmap;
	}

	private void prepareAudioTrack(int sampleRateInHz, int numberOfChannels) {
		Log.i("ffmpegplayer", "prepareAudioTrack begin");
		int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
		Log.i("ffmpegplayer", "sampleRateInHz value is " + sampleRateInHz);
		Log.i("ffmpegplayer", "numberOfChannels value is " + numberOfChannels);

		// Loops so that a rejected channel layout can be retried with fewer channels; counts
		// outside 1 to 6 and 8 fall back to stereo.
		while (true) {
			int channelConfig;
			if (numberOfChannels == 1) {
				channelConfig = AudioFormat.CHANNEL_OUT_MONO;
			} else if (numberOfChannels == 2) {
				channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
			} else if (numberOfChannels == 3) {
				channelConfig = AudioFormat.CHANNEL_OUT_STEREO
						| AudioFormat.CHANNEL_OUT_FRONT_CENTER;
			} else if (numberOfChannels == 4) {
				channelConfig = AudioFormat.CHANNEL_OUT_QUAD;
			} else if (numberOfChannels == 5) {
				channelConfig = AudioFormat.CHANNEL_OUT_QUAD
						| AudioFormat.CHANNEL_OUT_LOW_FREQUENCY;
			} else if (numberOfChannels == 6) {
				channelConfig = AudioFormat.CHANNEL_OUT_5POINT1;
			} else if (numberOfChannels == 8) {
				channelConfig = AudioFormat.CHANNEL_OUT_5POINT1
						| AudioFormat.CHANNEL_OUT_FRONT_LEFT_OF_CENTER
						| AudioFormat.CHANNEL_OUT_FRONT_RIGHT_OF_CENTER;
			} else {
				channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
			}

			try {
				int min_buff_size = AudioTrack.getMinBufferSize(sampleRateInHz,
						channelConfig, audioFormat);
				min_buffer_size = min_buff_size;

				// One second of 16-bit PCM is 44100 * 2 channels * 2 bytes = 176400 bytes, and the
				// larger of this and the platform minimum becomes the track buffer.
				int max_buff_size = sampleRateInHz * numberOfChannels * 2;
				int buffSizeInBytes = max_buff_size > min_buff_size ? max_buff_size
						: min_buff_size;
				Log.e("ffmpegplayer", "minBufferSize = " + min_buff_size);
				m_audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
						sampleRateInHz, channelConfig, audioFormat,
						buffSizeInBytes, AudioTrack.MODE_STREAM);
				m_audioTrack.play();
				Log.i("ffmpegplayer", "prepareAudioTrack end");
				return;
			} catch (IllegalArgumentException e) {
				// Retry with fewer channels before giving up
				if (numberOfChannels > 2) {
					numberOfChannels = 2;
				} else if (numberOfChannels > 1) {
					numberOfChannels = 1;
				} else {
					// Reached only at one channel or fewer, so a failure even in mono propagates
					// out of play; a 6-channel request tries 6, then 2, then 1.
					throw e;
				}
			}
		}
	}

	private Bitmap prepareFrame(int width, int height) {
		// Creates the RGB_565 bitmap on the first call and returns that same bitmap afterwards,
		// whatever sizes are passed; a failed create leaves null, so the next call tries again.
		if (this.bitmap == null) {
			try {
				this.bitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.RGB_565);
			} catch (Exception e) {
				this.bitmap = null;
			}
		}
		return this.bitmap;
	}

	public void onFrame() {
		if (start_flag) {
			// If the native call returns null, reading its data throws inside the try below, and
			// the exception is dropped without logging.
			final Frame frame = getVideoFrame();
			try {
				byte[] buf = frame.data;
				if (buf != null && buf.length != 0) {
					queueLock.lock();
					try {
						// Decoding runs while the lock is held, so pollFrame waits until it
						// finishes.
						frame.bitmap = BitmapFactory.decodeByteArray(buf, 0,
								buf.length);
						// Keep only the newest frame
						while (mFrameQueue.peek() != null) {
							mFrameQueue.remove();
						}
						mFrameQueue.offer(frame);
					} finally {
						queueLock.unlock();
					}
				}
			} catch (Exception e) {
			}
		}
	}

	private Frame pollFrame() {
		queueLock.lock();
		try {
			return mFrameQueue.poll();
		} finally {
			queueLock.unlock();
		}
	}

	private void clearBuffer() {
		// Resetting the previous frame makes renderFrame show the background until the new stream
		// delivers a frame.
		mPreFrame = null;
		while (true) {
			Frame frame = pollFrame();
			if (frame == null) {
				break;
			}
			frame.recycle();
		}
	}

	class VideoFrameThread extends Thread {
		public boolean mRunning = true;

		public VideoFrameThread() {
			super("VideoFrameThread");
		}

		@Override
		public void run() {
			// Exits once either its own flag or start_flag is cleared; with a 30 ms sleep plus the
			// time onFrame takes, it fetches at most about 33 frames per second.
			while (mRunning && start_flag) {
				try {
					onFrame();
					Thread.sleep(VIDEO_FRAME_TIME);
				} catch (Exception e) {
					AppLogger.getInstance().logException(e);
				}
			}
		}
	}

	@Override
	public void onMarkerReached(AudioTrack m_audioTrack) {
		Log.e("setPlaybackPositionUpdateListener", "onMarkerReached");
	}

	@Override
	public void onPeriodicNotification(AudioTrack m_audioTrack) {
		Log.e("setPlaybackPositionUpdateListener", "onPeriodicNotification");
	}

	class AudioFrameThread extends Thread {
		public boolean mRunning = true;

		public AudioFrameThread() {
			super("AudioFrameThread");
		}

		@Override
		public void run() {
			while (mRunning) {
				try {
					if (m_audioTrack != null && start_flag) {
						// Each non-empty native buffer is written whole, and the thread then waits
						// 22 ms before asking for the next one.
						byte[] buf_temp = getAudioFrame();
						if (buf_temp != null && buf_temp.length > 0) {
							m_audioTrack.write(buf_temp, 0, buf_temp.length);
						}
						Thread.sleep(22);
					}
				} catch (Exception e) {
					AppLogger.getInstance().logException(e);

				}
			}

			System.gc();
		}

	}

}
