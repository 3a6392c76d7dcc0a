/*
 * ViewPager that also pages vertically: in vertical mode each touch event has its coordinates
 * swapped before ViewPager reads them, and a page transformer moves pages along y. The mode
 * changes only through setOrientation; the default is horizontal with no transformer.
 */
package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager that pages horizontally (orientation 0) or vertically (1). Vertical paging lays each
 * page over the one it replaces and moves it by its height, and swaps the touch axes so a vertical
 * swipe turns the page.
 */
public class DirectionalViewPager extends ViewPager {

	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private int orientation = HORIZONTAL;

	public DirectionalViewPager(Context context) {
		super(context);
	}

	public DirectionalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		if (orientation == VERTICAL) {
			setOverScrollMode(OVER_SCROLL_NEVER);
			setPageTransformer(true, new VerticalPageTransformer());
		} else {
			// Removing the transformer returns to plain horizontal paging.
			setPageTransformer(false, null);
		}
	}

	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth();
		float height = getHeight();
		// Maps y, scaled from height to width, onto x and x, scaled from width to height, onto y.
		// Example: on a 400x800 view, (100, 400) becomes (200, 200), and a second swap gives (100,
		// 400) back.
		ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (orientation != VERTICAL) {
			return super.onInterceptTouchEvent(ev);
		}
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// swapXY changes the event in place, so it is swapped back before the event goes on to
		// child views with their own coordinates.
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(orientation == VERTICAL ? swapXY(ev) : ev);
	}

	private static final class VerticalPageTransformer implements ViewPager.PageTransformer {
		@Override
		public void transformPage(View page, float position) {
			// undo the horizontal offset and move by the height instead
			page.setTranslationX(page.getWidth() * -position);
			page.setTranslationY(page.getHeight() * position);
		}
	}
}
