/*
 * Plays a stream given by URL through native ffmpeg calls as one shared instance, using a 44.1 kHz
 * mono AudioTrack. play opens the stream and starts two threads. The video thread fetches frames
 * without pausing and queues every decoded bitmap. The audio thread regroups native PCM buffers
 * into 2048-byte blocks: it first gathers three blocks, then in rotation writes one block to the
 * track and refills it from the leftover bytes. renderFrame takes one queued frame per call and
 * repeats the last one when the queue is empty. stop clears the shared start flag, frees the track
 * and stops the native stream.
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

public class Player2 {

	/**
	 * Size of each of the three audio blocks; at 16-bit mono, 2048 bytes is 1024 samples, about 23
	 * ms at 44100 Hz.
	 */
	private static final int BUFFER_LENGTH = 2048;

	private AppLogger log = AppLogger.getInstance();

	/** Media player instance */
	private static Player2 sPlayer = null;

	private Object object = new Object();

	/**
	 * Returned by renderFrame until the first frame is taken from the queue.
	 */
	private Bitmap mBackgroundBitmap;
	private Bitmap bitmap = null;
	/**
	 * Shared between the video thread, which adds frames in onFrame, and renderFrame callers,
	 * which take them through pollFrame.
	 */
	private Lock queueLock = new ReentrantLock();
	private Queue<Frame> mFrameQueue = new LinkedList<Frame>();
	/** Delay between video frames in ms */
	public static final int VIDEO_FRAME_TIME = 0;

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

	static {
		// Loaded in this order when the class is first initialised, with ffmpegplayer last.
		System.loadLibrary("avutil-55");
        System.loadLibrary("avcodec-57");
        System.loadLibrary("avformat-57");
        System.loadLibrary("avdevice-57");
        System.loadLibrary("swscale-4");
        System.loadLibrary("postproc-54");
        System.loadLibrary("swresample-2");
        System.loadLibrary("avfilter-6");
		System.loadLibrary("ffmpegplayer");
	}

	private AudioTrack m_audioTrack;
	/**
	 * Cleared by stop to end the video loop and halt audio writes; the audio thread itself keeps
	 * running until its mRunning is cleared.
	 */
	private boolean start_flag;

	/** Hidden constructor. */
	private Player2() {
		// The native create call runs before init, once, when getInstance first builds the
		// instance.
		createFfmpegOpt();
		initFfmpegOpt();
	}

	/**
	 * Get the single media player instance.
	 * 
	 * @return The single media player instance
	 */
	public static Player2 getInstance() {
		if (sPlayer == null) {
			synchronized (Player2.class) {
				if (sPlayer == null) {
					sPlayer = new Player2();
				}
			}
		}

		return sPlayer;
	}

	/**
	 * Last frame returned by renderFrame, reused when the queue is empty.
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
		// Frames left from an earlier stream are taken out and recycled before the new stream
		// starts.
		clearBuffer();
		start_flag = true;
		log.log("start player");
		if (startPlay(cameraUrl)) {
			// Mono at 44100 Hz, so the track buffer is the larger of the platform minimum and
			// 44100 * 1 * 2 = 88200 bytes, one second of 16-bit samples.
			prepareAudioTrack(44100, 1);
			startVideo();
			// Started only after the track exists, since the thread writes only while m_audioTrack
			// is non-null.
			mAudioFrameThread = new AudioFrameThread();
			mAudioFrameThread.mRunning = true;
			mAudioFrameThread.start();
		}
	}

	public boolean stop() {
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
		// Returns the native stop result; the track and both thread flags are cleared first,
		// whatever that result is.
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
		// Before any frame has been shown, takes the first queued frame, and the background covers
		// an empty queue.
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
			// A newer decoded frame replaces the last one; otherwise the last image is shown
			// again.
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
		Log.i("ffmpegplayer", "numberOfChannels value is "
				+ numberOfChannels);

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
				int max_buff_size = sampleRateInHz * numberOfChannels * 2;
				int buffSizeInBytes = max_buff_size > min_buff_size ? max_buff_size : min_buff_size;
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
					// out of play.
					throw e;
				}
			}
		}
	}

	private Bitmap prepareFrame(int width, int height) {
		// Builds the RGB_565 bitmap once and returns that same bitmap afterwards; a failed create
		// leaves null, so the next call tries again.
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
						frame.bitmap = BitmapFactory.decodeByteArray(buf, 0,
								buf.length);
						// Every decoded frame is appended, so renderFrame, which takes one frame
						// per call, shows the frames in arrival order.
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

	/**
	 * Recycles each queued frame until pollFrame returns null; mPreFrame is left unchanged.
	 */
	private void clearBuffer() {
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
			// Runs until its own flag or start_flag is cleared, and logs how many milliseconds
			// each onFrame call took.
			while (mRunning && start_flag) {
				try {
					long time = System.currentTimeMillis();
					onFrame();
					Log.e("renderFrame",
							"onFrame  time---"
									+ (System.currentTimeMillis() - time));
					Thread.sleep(VIDEO_FRAME_TIME);
				} catch (Exception e) {
					AppLogger.getInstance().logException(e);
				}
			}
		}
	}

	class AudioFrameThread extends Thread {
		/**
		 * The three blocks are written to the track in turn.
		 */
		private byte[] audio_data1;
		private byte[] audio_data2;
		private byte[] audio_data3;
		/**
		 * Bytes fetched from native code that have not yet been cut into a block.
		 */
		private byte[] audio_temp_data;
		/**
		 * Which block is written next, cycling 0, 1, 2.
		 */
		private int buffer_index;
		public boolean mRunning = true;

		public AudioFrameThread() {
			super("AudioFrameThread");
		}

		@Override
		public void run() {
			// Pre-fill the three 2048-byte buffers before playback starts
			while (mRunning) {
				// Keeps asking until the first non-empty native buffer arrives; continue skips the
				// joining step below until then.
				if (audio_temp_data == null || audio_temp_data.length <= 0) {
					audio_temp_data = getAudioFrame();
					continue;
				}

				// Appends each non-empty buffer by copying both arrays into a new one, skipping
				// null or empty results, until 6144 bytes are held or the thread is told to stop.
				while (mRunning && audio_temp_data.length < BUFFER_LENGTH * 3) {
					byte[] buf2_temp = getAudioFrame();
					if (buf2_temp != null && buf2_temp.length > 0) {
						byte[] data3 = new byte[buf2_temp.length
								+ audio_temp_data.length];
						System.arraycopy(audio_temp_data, 0, data3, 0,
								audio_temp_data.length);
						System.arraycopy(buf2_temp, 0, data3, audio_temp_data.length,
								buf2_temp.length);
						audio_temp_data = data3;
					}
				}

				// The check matters because a stop during gathering can leave fewer bytes, and
				// then no block is cut. Example: with 7000 bytes pooled, the blocks take bytes 0
				// to 2047, 2048 to 4095 and 4096 to 6143, leaving 856.
				if (audio_temp_data.length >= BUFFER_LENGTH * 3) {
					audio_data1 = new byte[BUFFER_LENGTH];
					System.arraycopy(audio_temp_data, 0, audio_data1, 0,
							BUFFER_LENGTH);
					byte[] bytes = new byte[audio_temp_data.length - BUFFER_LENGTH];
					System.arraycopy(audio_temp_data, BUFFER_LENGTH, bytes, 0,
							audio_temp_data.length - BUFFER_LENGTH);
					audio_temp_data = bytes;
					audio_data2 = new byte[BUFFER_LENGTH];
					System.arraycopy(audio_temp_data, 0, audio_data2, 0, BUFFER_LENGTH);
					byte[] buf = new byte[audio_temp_data.length - BUFFER_LENGTH];
					System.arraycopy(audio_temp_data, BUFFER_LENGTH, buf, 0,
							audio_temp_data.length - BUFFER_LENGTH);
					audio_temp_data = buf;
					audio_data3 = new byte[BUFFER_LENGTH];
					System.arraycopy(audio_temp_data, 0, audio_data3, 0, BUFFER_LENGTH);
					bytes = new byte[audio_temp_data.length - BUFFER_LENGTH];
					System.arraycopy(audio_temp_data, BUFFER_LENGTH, bytes, 0,
							audio_temp_data.length - BUFFER_LENGTH);
					audio_temp_data = bytes;
				}
				// Leaves the pre-fill loop after the first pass that gets this far; the outer
				// while only lets the first fetch repeat.
				break;
			}

			// Runs until mRunning is cleared, calling handleAudioFrame only while the track exists
			// and start_flag is set, and advancing the index 0, 1, 2, 0 after each call that does
			// not throw.
			while (mRunning) {
				try {
					if (m_audioTrack != null && start_flag) {
						handleAudioFrame();

						++buffer_index;
						if (buffer_index >= 3) {
							buffer_index = 0;
						}
					}
				} catch (Exception e) {
					AppLogger.getInstance().logException(e);
				}
			}
			System.gc();
		}

		/**
		 * Writes the current block, waits 10 ms, tops the pool up to at least 2048 bytes, then
		 * cuts the next 2048 bytes into that same slot. Example: with 856 bytes left, a 4096-byte
		 * fetch makes 4952; the slot takes 2048 and 2904 remain, so the next call needs no fetch
		 * and leaves 856.
		 */
		private void handleAudioFrame() throws Exception {
			if (buffer_index == 0) {
				if (audio_data1 != null && audio_data1.length > 0) {
					m_audioTrack.write(audio_data1, 0, audio_data1.length);
					Thread.sleep(10L);
				}
				// Stops once a full block is pooled, skipping null or empty fetches; a stop
				// request also ends it.
				while (mRunning && audio_temp_data.length < BUFFER_LENGTH) {
					byte[] buf2_temp = getAudioFrame();
					if (buf2_temp != null && buf2_temp.length > 0) {
						byte[] buf_temp = audio_temp_data;
						byte[] data3 = new byte[buf_temp.length
								+ buf2_temp.length];
						System.arraycopy(buf_temp, 0, data3, 0, buf_temp.length);
						System.arraycopy(buf2_temp, 0, data3, buf_temp.length,
								buf2_temp.length);
						audio_temp_data = data3;
					}
				}
				// Refills the slot just written, so it is ready when the rotation comes back to
				// it.
				if (audio_temp_data.length > 0) {
					audio_data1 = new byte[BUFFER_LENGTH];
					System.arraycopy(audio_temp_data, 0, audio_data1, 0, BUFFER_LENGTH);
					byte[] bytes = new byte[audio_temp_data.length - BUFFER_LENGTH];
					System.arraycopy(audio_temp_data, BUFFER_LENGTH, bytes, 0,
							audio_temp_data.length - BUFFER_LENGTH);
					audio_temp_data = bytes;
				}
			} else if (buffer_index == 1) {
				if (audio_data2 != null && audio_data2.length > 0) {
					m_audioTrack.write(audio_data2, 0, audio_data2.length);
					Thread.sleep(10L);
				}
				while (mRunning && audio_temp_data.length < BUFFER_LENGTH) {
					byte[] buf2_temp = getAudioFrame();
					if (buf2_temp != null && buf2_temp.length > 0) {
						byte[] buf_temp = audio_temp_data;
						byte[] data3 = new byte[buf_temp.length
								+ buf2_temp.length];
						System.arraycopy(buf_temp, 0, data3, 0, buf_temp.length);
						System.arraycopy(buf2_temp, 0, data3, buf_temp.length,
								buf2_temp.length);
						audio_temp_data = data3;
					}
				}
				if (audio_temp_data.length > 0) {
					audio_data2 = new byte[BUFFER_LENGTH];
					System.arraycopy(audio_temp_data, 0, audio_data2, 0, BUFFER_LENGTH);
					byte[] bytes = new byte[audio_temp_data.length - BUFFER_LENGTH];
					System.arraycopy(audio_temp_data, BUFFER_LENGTH, bytes, 0,
							audio_temp_data.length - BUFFER_LENGTH);
					audio_temp_data = bytes;
				}
			} else {
				if (audio_data3 != null && audio_data3.length > 0) {
					m_audioTrack.write(audio_data3, 0, audio_data3.length);
					Thread.sleep(10L);
				}
				while (mRunning && audio_temp_data.length < BUFFER_LENGTH) {
					byte[] buf2_temp = getAudioFrame();
					if (buf2_temp != null && buf2_temp.length > 0) {
						byte[] buf_temp = audio_temp_data;
						byte[] data3 = new byte[buf_temp.length
								+ buf2_temp.length];
						System.arraycopy(buf_temp, 0, data3, 0, buf_temp.length);
						System.arraycopy(buf2_temp, 0, data3, buf_temp.length,
								buf2_temp.length);
						audio_temp_data = data3;
					}
				}
				if (audio_temp_data.length > 0) {
					audio_data3 = new byte[BUFFER_LENGTH];
					System.arraycopy(audio_temp_data, 0, audio_data3, 0, BUFFER_LENGTH);
					byte[] bytes = new byte[audio_temp_data.length - BUFFER_LENGTH];
					System.arraycopy(audio_temp_data, BUFFER_LENGTH, bytes, 0,
							audio_temp_data.length - BUFFER_LENGTH);
					audio_temp_data = bytes;
				}
			}
		}

	}

}
