/*
 * Wraps a native streaming library in one lazily created instance. The constructor asks the native
 * side for its flow instance, PushFlow opens a push to a URI, and the push methods forward raw or
 * encoded frames. Only pushVideoH264 counts failures. It shares pushFailCount and reconnect_count
 * with PushFlow, which resets both on a successful start, and it reports failures that keep
 * happening through the registered PushListener.
 */
package com.zalrador.aka.ffmpeg;

import android.util.Log;

public class StartVideo {

	private static StartVideo instance = null;
	/**
	 * Set true by a successful PushFlow; nothing in this class clears it except setResult.
	 */
	private boolean isResult = false;
	/**
	 * The comparison is strict, so the 61st H264 failure in a row is the one that asks the
	 * listener to restart.
	 */
	private static final int PUSH_FAIL_MAX_COUNT = 60;
	/**
	 * Number of restart requests allowed before the listener is told to give up instead.
	 */
	private static final int MAX_RECONNECT_COUNT = 5;
	private int pushFailCount;
	private int reconnect_count;
	
	private PushListener pushListener;
	
	
	private StartVideo(){
		getFlowInstance();
	}
	
	public boolean isResult() {
		return isResult;
	}

	public void setResult(boolean isResult) {
		this.isResult = isResult;
	}
	public static StartVideo getInstance(){
		if(instance == null){
			synchronized (StartVideo.class) {
				if(instance == null){
					instance = new StartVideo();
				}
			}
		}
		return instance;
	}
	
	public boolean PushFlow(String uri , boolean isFront){
		if(StartPushFlow(uri,isFront)){
			pushFailCount = 0;
			reconnect_count = 0;
			isResult = true;
		}else{
			return false;
		}
		return true;
	}
	
	public boolean pushVideo(byte[] buff, int len , int iswp ,int w ,int h){
		return PushVideoData(buff, len,iswp, w, h);
	}
	public boolean pushAudio(byte[] buff,int size){
		return PushAudioData(buff, size);
	}
	
	public boolean pushVideoH264(final byte[] buff , int size){
		boolean result = true;
		if(PushH264(buff, size)){
			pushFailCount = 0;
			reconnect_count = 0;
		}else{
			// Worked case: 61 failures in a row fire pushFail(true) and set reconnect_count to 1.
			// After five such rounds, the next failure takes the else branch, resets both counters
			// and fires pushFail(false). With no listener set, nothing is reset and no callback
			// fires.
			pushFailCount++;
			if(reconnect_count < MAX_RECONNECT_COUNT){
				if(pushFailCount > PUSH_FAIL_MAX_COUNT){
					if(pushListener != null){
						reconnect_count ++;
						pushFailCount = 0;
						pushListener.pushFail(true);
					}
				}
			}else{
				if(pushListener != null){
					reconnect_count = 0;
					pushFailCount = 0;
					pushListener.pushFail(false);
				}
			}
			result = false;
			Log.d("tag", "---------------添加失败------------");
		}
		return result;
	}
	
	public boolean pushaudioAAC(final byte[] buff, int InputSize ){
		return PushAAC(buff, InputSize);
	}

	public void StopPush(){
		StopPushFlow();
	}
	
	public void  SetMode(boolean isEncryp){
		SetTranceMode(isEncryp);
	}
	
	public void  SetAAcVoluem(double value){
		SetVolume(value);
	}
	
	public interface PushListener{
		public void pushFail(boolean restart);
	}
	
	public void setPushListener(PushListener pushListener) {
		this.pushListener = pushListener;
	}

	public native boolean StartPushFlow(String uri, boolean isFront);
	
	public native boolean PushVideoData(byte[] buff, int len,int iswp,int w,int h);
	public native boolean PushAudioData(byte[] buff, int size);
	public native boolean getFlowInstance();
	public native boolean PushAAC(byte[] buff, int len);
	public native boolean PushH264(byte[] buff, int len);
	public native void releaseInstance();
	public native void SetTranceMode(boolean isEncrypt);
	public native void SetVolume(double value);
	public native void StopPushFlow();
	
    static {     
    	// Runs once when the class is initialized, so the native methods are bound before
    	// getInstance builds the instance.
    	System.loadLibrary("avutil-55"); 
    	System.loadLibrary("avcodec-57"); 
    	System.loadLibrary("avformat-57");
        System.loadLibrary("avdevice-57");
        System.loadLibrary("swscale-4"); 
        System.loadLibrary("postproc-54");
        System.loadLibrary("swresample-2");
        System.loadLibrary("avfilter-6");
        System.loadLibrary("rtmp");
        System.loadLibrary("mstreamer");
        System.loadLibrary("startVideo");
    }  

}
