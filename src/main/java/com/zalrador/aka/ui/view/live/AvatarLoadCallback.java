package com.zalrador.aka.ui.view.live;

import android.graphics.Bitmap;

final class AvatarLoadCallback implements com.c.a.b.f.a_2 {

	final UserInfoDialog owner;

	AvatarLoadCallback(final UserInfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void a(final Bitmap loadedImage) {
		// Each loaded image starts a new BlurTask, so repeated loads blur again.
		owner.new BlurTask().execute(new Bitmap[]{loadedImage});
	}
}
