package com.zalrador.aka.ui.view.swipe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A swipe row (SwipeLayout) dragged by hand. */
@RunWith(RobolectricTestRunner.class)
public class SwipeLayoutTest {

	@Test
	public void releasingADragTellsTheListeners() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SwipeLayout row = new SwipeLayout(activity);
		row.addView(new View(activity), new FrameLayout.LayoutParams(200, 100));
		row.addView(new View(activity), new FrameLayout.LayoutParams(600, 100));
		row.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		row.layout(0, 0, 600, 100);
		final int[] released = new int[1];
		row.addSwipeListener(new SimpleSwipeListener() {
			@Override
			public void onHandRelease() {
				released[0]++;
			}
		});
		long now = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 50, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 300, 50, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300, 50, 0));
		assertEquals(1, released[0]);
	}
}
