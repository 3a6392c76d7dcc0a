/*
 * Keeps DetailActivity's tab selection in step with the ViewPager by passing each newly selected
 * page index to selectTab. Scroll progress and scroll state changes are ignored.
 */
package com.zalrador.aka.ui.view.usercenter.coin;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class DetailPageChangeListener implements OnPageChangeListener {

	final DetailActivity activity;

	DetailPageChangeListener( final DetailActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged( final int state ) {

	}

	@Override
	public final void onPageScrolled( final int position, final float positionOffset, final int positionOffsetPixels ) {

	}

	@Override
	public final void onPageSelected( final int position ) {
		// position is the index of the newly selected page.
		activity.selectTab( position );
	}
}
