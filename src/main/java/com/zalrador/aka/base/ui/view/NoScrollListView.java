/*
 * A ListView that never takes focus and measures to the full height of all its items, so it does
 * not scroll by itself.
 */
package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

	public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(false);
		setFocusableInTouchMode(false);
	}

	public NoScrollListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		setFocusable(false);
		setFocusableInTouchMode(false);
	}

	public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFocusable(false);
		setFocusableInTouchMode(false);
	}

	public NoScrollListView(Context context) {
		super(context);
		setFocusable(false);
		setFocusableInTouchMode(false);
	}

	/**
	 * Integer.MAX_VALUE >> 2 keeps the size clear of the two mode bits at the top of a
	 * MeasureSpec; AT_MOST lets the list take only the height its items need.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measure with an unbounded height so every item is shown
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
