/*
 * Scroll listener for the hall list built on the image loader's pause-on-scroll helper; with these
 * arguments image loading pauses during a fling but not during a touch scroll. onScroll only
 * forwards to the helper.
 */
package com.zalrador.aka.ui.view.home.hall;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

final class HallScrollListener extends PauseOnScrollListener {
	final HallFragment	fragment;

	HallScrollListener(HallFragment fragment, ImageLoader imageLoader) {
		super(imageLoader, false, true);
		this.fragment = fragment;
	}
	
	@Override
	public final void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
