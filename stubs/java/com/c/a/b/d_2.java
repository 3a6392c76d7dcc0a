package com.c.a.b;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.c.a.b.f.a_2;
import com.c.a.b.f.d;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Adapter for the image loader under the name the app calls: every call is handed on to the
 * served Universal Image Loader's single ImageLoader.getInstance(), so the loader configured
 * here is the one the callers of ImageLoader itself use too.
 */
public class d_2 {
	private static final d_2 instance = new d_2();

	public static d_2 a() {
		return instance;
	}

	/** Configures the loader; must run before the first display. */
	public void a(ImageLoaderConfiguration configuration) {
		ImageLoader.getInstance().init(configuration);
	}

	/** Frees the memory cache. */
	public void b() {
		ImageLoader.getInstance().clearMemoryCache();
	}

	public void a(String uri, ImageView imageView, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(uri, imageView, options);
	}

	public void a(String uri, ImageView imageView, DisplayImageOptions options, a_2 listener) {
		ImageLoader.getInstance().displayImage(uri, imageView, options, listen(listener));
	}

	/** Loads the image without a view; the listener gets the bitmap. */
	public void a(String uri, a_2 listener) {
		ImageLoader.getInstance().loadImage(uri, listen(listener));
	}

	public void a(String uri, DisplayImageOptions options, a_2 listener) {
		ImageLoader.getInstance().loadImage(uri, options, listen(listener));
	}

	private static ImageLoadingListener listen(final a_2 listener) {
		return new d() {
			@Override
			public void a(Bitmap bitmap) {
				listener.a(bitmap);
			}
		};
	}
}
