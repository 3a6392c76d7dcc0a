package com.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Adapter for the image loading listener the app extends: a served Universal Image Loader
 * listener whose completed load is handed on to a(Bitmap).
 */
public abstract class d extends SimpleImageLoadingListener implements a_2 {

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		a(loadedImage);
	}
}
