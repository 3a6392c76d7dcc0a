/*
 * Texture-view listener that wraps the available SurfaceTexture in a Surface, stores it on the
 * activity as videoSurface and attaches it to videoPlayer when a player exists.
 */
package com.zalrador.aka.ui.activity;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * 视频播放宿主surface
 */
final class LiveSurfaceListener implements TextureView.SurfaceTextureListener {
	final LiveActivity2 activity;

	LiveSurfaceListener(LiveActivity2 liveActivity2) {
		this.activity = liveActivity2;
	}

	/**
	 * 可以播放时调用
	 */
	@Override
	public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		activity.videoSurface = new Surface(surface);
		// When videoPlayer is null, the new Surface is only stored on the activity.
		if (activity.videoPlayer != null) {
			activity.videoPlayer.setSurface(activity.videoSurface);
		}
	}

	/**
	 * 尺寸变化时调用
	 */
	@Override
	public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
	}

	/**
	 * 不可以播放时调用
	 */
	@Override
	public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Returning false tells TextureView not to release the SurfaceTexture itself when it is
		// destroyed.
		return false;
	}

	/**
	 * 无视
	 */
	@Override
	public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}
}
