package com.zalrador.aka.ui.view.usercenter.coin;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Keeps DetailActivity's tab selection in step with swipes. Only page selection matters.
 */
final class DetailPageChangeListener implements OnPageChangeListener {

	final DetailActivity activity;

	DetailPageChangeListener( final DetailActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged( final int arg0 ) {

	}

	@Override
	public final void onPageScrolled( final int arg0, final float arg1, final int arg2 ) {

	}

	@Override
	public final void onPageSelected( final int arg0 ) {
		// arg0 is the index of the newly selected page.
		activity.selectTab( arg0 );
	}
}
