/*
 * Page listener for the emoji pager: it writes the selected page to the activity's currentPage and
 * highlights the matching dot in emotionPoint. Scroll events are ignored, so both change only when
 * a new page is selected.
 */
package com.zalrador.aka.base.ui.view;

import android.support.v4.view.ViewPager;

/**
 * Keeps the emoji page index (read by EmojiItemClickListener) and the page dots in step.
 */
final class EmotionPageChangeListener implements ViewPager.OnPageChangeListener {
	final LiveMsgConvertActivity activity;

	EmotionPageChangeListener(LiveMsgConvertActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		activity.currentPage = position;
		activity.emotionPoint.setPointSelected(position);
	}
}
