/*
 * Image-loader listener that, once an avatar bitmap has loaded, starts the owning dialog's
 * BlurTask on it so that a blurred copy replaces the dialog's header background.
 */
package com.zalrador.aka.ui.view.live;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class AvatarLoadCallback extends SimpleImageLoadingListener {

	final UserInfoDialog owner;

	AvatarLoadCallback(final UserInfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
		owner.new BlurTask().execute(new Bitmap[]{loadedImage});
	}
}
