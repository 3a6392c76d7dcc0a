package com.zalrador.aka.ui.view.home.hall;

import android.widget.AbsListView;

import com.c.a.b.d_2;

/**
 * Hall list scroll listener. onScroll hands every event unchanged to the base class.
 */
final class HallScrollListener extends com.c.a.b.f.c {
	final HallFragment	fragment;

	HallScrollListener(HallFragment fragment, d_2 imageLoader) {
		super(imageLoader);
		this.fragment = fragment;
	}
	
	@Override
	public final void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
