/*
 * Keeps the layout's current emotion page index and its page indicator point in step with the page
 * the ViewPager selects; scroll callbacks are ignored.
 */
package com.zalrador.aka.ui.view.live;

import android.support.v4.view.ViewPager;

/**
 * 表情页切换监听
 */
final class PagerSelectionListener implements ViewPager.OnPageChangeListener {
	final LiveMasterLayout layout;

	PagerSelectionListener(LiveMasterLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageSelected(int position) {
		layout.pageIndex = position;
		layout.emotionPoints.setPointSelected(position);
	}
}
