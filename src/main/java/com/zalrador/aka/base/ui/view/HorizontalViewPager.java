/*
 * A ViewPager that adds no behaviour: both constructors and touch interception pass straight
 * through to ViewPager.
 */
package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HorizontalViewPager extends ViewPager {

	public HorizontalViewPager(Context context) {
		super(context);
    }
    
    public HorizontalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
    }
	/**
	 * Returns super's result unchanged, so paging gestures behave as in ViewPager.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}
	

}
