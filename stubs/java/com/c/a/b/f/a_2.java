package com.c.a.b.f;

import android.graphics.Bitmap;

/**
 * Adapter for the image loading listener the app implements: a gets the loaded bitmap
 * (d_2 hands it on from the served Universal Image Loader).
 */
public interface a_2 {
	void a(Bitmap bitmap);
}
