package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;

final class AvatarBitmapCallback extends com.c.a.b.f.d {
	final LiveActivity2 activity;

	AvatarBitmapCallback(LiveActivity2 liveActivity2) {
		this.activity = liveActivity2;
	}

	@Override
	public final void a(Bitmap bitmap) {
		// Stores the loaded bitmap on the activity. A later load replaces it.
		activity.avatarBitmap = bitmap;//缓存头像
	}
}
