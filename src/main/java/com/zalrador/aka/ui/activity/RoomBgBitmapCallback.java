/*
 * Image-loader listener for LiveActivity2's room background. When loading completes it stores the
 * bitmap on the activity and gives the same bitmap to the Player singleton. Failure and cancel use
 * SimpleImageLoadingListener's empty defaults, so nothing changes then.
 */
package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalrador.aka.ffmpeg.Player;

final class RoomBgBitmapCallback extends SimpleImageLoadingListener {
	final LiveActivity2 activity;

	RoomBgBitmapCallback(LiveActivity2 liveActivity2) {
		this.activity = liveActivity2;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// Keeps the room background and hands it to the player, which shows it until the first frame.
		activity.backgroundBitmap = bitmap;
		Player.getInstance().setBackgroundBitmap(bitmap);
	}
}
