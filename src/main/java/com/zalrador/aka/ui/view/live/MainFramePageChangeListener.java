/*
 * Watches the live pager and forwards only page selections; scroll callbacks are ignored, and the
 * actual switch runs later through a posted runnable.
 */
package com.zalrador.aka.ui.view.live;

import android.support.v4.view.ViewPager;

/**
 * Switches rooms when the pager settles on a new page.
 */
final class MainFramePageChangeListener implements ViewPager.OnPageChangeListener {

	final LiveMainFrameLayout layout;
		
	MainFramePageChangeListener(LiveMainFrameLayout live)
	{
		layout = live;
	}
	
	@Override
	public void onPageScrollStateChanged(int state)
	{
		
	}
			
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
			
	@Override
	public void onPageSelected(int position) {

		// currentPosition is updated right away, so repeated callbacks for the same page post
		// nothing. The switch itself runs 120 ms later on the layout.
		if(layout.currentPosition != position)
		{
			layout.currentPosition = position;
			// Earlier posts are not removed: selecting page 1 and then page 2 quickly posts two
			// runnables, each firing 120 ms after its own selection.
			layout.postDelayed(new PageSwitchRunnable(this, position), 120);
		}
	}

}
