/*
 * Shows a caller-owned list of views in a ViewPager. instantiateItem attaches the view at a
 * position and returns that same view as the page key. That is why isViewFromObject can compare by
 * identity and destroyItem can detach the key as a view.
 */
package com.zalrador.aka.ui.view.userinfo;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages a fixed list of views; each page object is its view.
 */
public final class UserInfoContentPagerAdapter extends PagerAdapter {
	/**
	 * Held by reference, not copied, so edits to the list change what the pager sees.
	 */
	private final ArrayList<View> pageViews;

	public UserInfoContentPagerAdapter(ArrayList<View> pageViews) {
		this.pageViews = pageViews;
	}

	@Override
	public final int getCount() {
		return pageViews.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		container.addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
