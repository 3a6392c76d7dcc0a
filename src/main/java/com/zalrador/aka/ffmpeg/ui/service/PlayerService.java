/*
 * Runs as a started service that drives the shared Player according to a command string in the
 * VALUE_EXTRA extra. The static mState records the last command handled and makes repeated
 * commands do nothing, for example a second pause. Stopping runs on a background thread. When
 * Player reports a successful stop, the static listener is told the value of mState at that
 * moment. onBind returns null, so clients can only use startService intents, never bind.
 */
package com.zalrador.aka.ffmpeg.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.zalrador.aka.ffmpeg.Player;
import com.zalrador.aka.utils.AppLogger;

import java.io.Serializable;

public class PlayerService extends Service {
		public interface NotifyPlayStateListener{
			      void notifyPlayStateListener(State state);
		}
		static NotifyPlayStateListener listener;
	
		public enum State {
			EXIT,
			INIT,// 初始化状态
			ONLINE_REST,
			FIRST_PLAYING,
			ONLINE_PLAYING,
			OFFLINE,
			PAUSE,
			PAUSE_VIDEO
		}
		
		/**
		 * Being static, the state outlives any one service instance and is shared by everything in
		 * the process.
		 */
		public static State mState = State.EXIT;
		
		public enum Type implements Serializable {
			VIDEO, VOICE,NULL
		}
	    public static final String VALUE_EXTRA = "value_extra";
	    public static final String START_EXTRA = "start_extra";
	    public static final String PAUSE_EXTRA = "pause_extra";
	    public static final String PAUSE_VIDEO_EXTRA = "pause_video_extra";
	    public static final String OFFLINE_EXTRA = "offline_extra";
	    public static final String PLAY_EXTRA = "play_extra";
	    public static final String EXIT_EXTRA = "exit_extra";
	    public static final String START_VIDEO_EXTRA = "start_video_extra";
	    
	    
		public static final String POSTER_EXTRA = "poster_extra";

	    public static final String UID_EXTRA = "uid_extra";
	    public static final String FROM_EXTRA = "from_extra";
	
		/**
		 * Serializable, so a whole set of stream details can travel in the POSTER_EXTRA intent
		 * extra.
		 */
		public static class PlayerParams implements Serializable  {
			private static final long serialVersionUID = 1L;
		        public String face_url;
		        public String nickname;
		        public String roomid;
		        public String pull_stream_url;
		    }
		private AppLogger logger = AppLogger.getInstance();
	
	    private String currentUrl = null;
	    private PlayerParams mPlayerParams = null;
	    Player mMediaPlayer;
	    
	    @Override
		public void onCreate() {
			super.onCreate();
			mMediaPlayer=Player.getInstance();

		}
	    
	    @Override
	    public void onStart(Intent intent, int startId) {
	        if (intent != null && intent.hasExtra(VALUE_EXTRA)) {
	            String value = intent.getStringExtra(VALUE_EXTRA);
	            if (START_EXTRA.equals(value)) {
	                // START_EXTRA must carry PlayerParams under POSTER_EXTRA; the URL is kept so
	                // later PLAY_EXTRA commands can reuse it.
	                mPlayerParams = (PlayerParams)intent.getExtras().getSerializable(POSTER_EXTRA);
	    			currentUrl = mPlayerParams.pull_stream_url;

	                // Skips starting again while a start is in progress. If the URL is empty, play
	                // only logs it and mState stays INIT, so further start commands are skipped
	                // too.
	                if (mState != State.INIT && mState != State.FIRST_PLAYING) {
						mState = State.INIT;
		                play(currentUrl);
	                }

	            } else if (PLAY_EXTRA.equals(value)) {
	            	// Replays the last stored URL; after EXIT_EXTRA has cleared it, play only logs
	            	// an error.
	            	if ( mState != State.INIT && mState != State.FIRST_PLAYING) {
						mState = State.INIT;
		                play(currentUrl);
	            	}
	            } else if (PAUSE_EXTRA.equals(value)) {
	                if (mState != State.PAUSE) {
	    				mState = State.PAUSE;
	                    stop();
	                }
	            } else if (PAUSE_VIDEO_EXTRA.equals(value)) {
	                if (mState != State.PAUSE_VIDEO) {
	                	mMediaPlayer.pauseVideo();
	                	mState = State.PAUSE_VIDEO;
	                }
	            } else if (START_VIDEO_EXTRA.equals(value)) {
	                // Resumes only from PAUSE_VIDEO; in any other state this command is ignored.
	                if (mState == State.PAUSE_VIDEO) {
	                	mMediaPlayer.startVideo();
	                	mState = State.ONLINE_PLAYING;
	                }
	            }else if (OFFLINE_EXTRA.equals(value)) {
	                if (mState != State.OFFLINE) {
	    				mState = State.OFFLINE;
	                    stop();
	                }
	            } else if (EXIT_EXTRA.equals(value)) {
	                if (mState != State.EXIT) {
	    				mState = State.EXIT;
	                    currentUrl = null;
	                    Log.e("ffmpeg_service","EXIT_EXTRA");
	                    stop();
	                }
	            }
	        }
	    }
	    
	    public static void setListener(NotifyPlayStateListener listener1){
	    	listener=listener1;
	    }

	    @Override
	    public void onDestroy() {
	    	super.onDestroy();
            mState = State.EXIT;

	        mPlayerParams = null;

	        mMediaPlayer.release();
	    }

	    private void clearData() {
	        mPlayerParams = null;
	    }
	    
	    @Override
	    public IBinder onBind(Intent intent) {
	        return null;
	    }
	    
	    private void play(String url) {
	        // Empty or null URLs are rejected here, so Player.play is never called with one.
	        if (TextUtils.isEmpty(url)) {
	            logger.logError("play url is null");
	        } else {

	            mMediaPlayer.play(url);
	            mState = State.FIRST_PLAYING;
	        }
	    }
	    
	    private void stop() {
	    	Log.e("ffmpeg_service","EXIT_EXTRA--stop---run");
	    	// Player.stop runs off the calling thread, so onStart returns without waiting for it.
	    	new Thread(new Runnable() {

				@Override
				public void run() {
					if(mMediaPlayer.stop()){
				    	Log.e("ffmpeg_service","notifyPlayStateListener--stop---run");
				    	
						// mState is read when stop completes, so a command handled in the meantime
						// changes what the listener receives.
						if (listener != null)
							listener.notifyPlayStateListener(mState);
					}

				}
			}).start();
	    }
	    
	    private void pauseVideo() {
	    	mMediaPlayer.pauseVideo();
	    }
	    private void startVideo() {
	    	mMediaPlayer.startVideo();
	    }


}
