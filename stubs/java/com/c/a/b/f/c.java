package com.c.a.b.f;

import com.c.a.b.d_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * Adapter for the list scroll listener that pauses image loading while a list is flung: the
 * served Universal Image Loader's PauseOnScrollListener, on the loader d_2 hands on to.
 */
public class c extends PauseOnScrollListener {

	public c(d_2 imageLoader) {
		super(ImageLoader.getInstance(), false, true);
	}
}
