/*
 * Image-loader listener that stores the loaded avatar bitmap on the activity; only completed loads
 * are handled, so a failed or cancelled load leaves avatarBitmap unchanged.
 */
package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class AvatarBitmapCallback extends SimpleImageLoadingListener {
	final LiveActivity2 activity;

	AvatarBitmapCallback(LiveActivity2 liveActivity2) {
		this.activity = liveActivity2;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		activity.avatarBitmap = bitmap;//缓存头像
	}
}
