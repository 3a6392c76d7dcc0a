/*
 * Two Robolectric tests check SwipeLayout. One lays out a 600 by 100 row with two children, drags
 * it by hand and counts onHandRelease calls. The other binds a two-row cursor through a
 * SimpleCursorSwipeAdapter and checks that a recycled row ends up with one swipe listener.
 */
package com.zalrador.aka.ui.view.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zalrador.aka.R;
import com.zalrador.aka.ui.view.swipe.adapters.SimpleCursorSwipeAdapter;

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
		// Measuring and laying out first gives the children real bounds, so the touch positions
		// below land inside the row.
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
		// All three events share the down time. The finger goes down at x=500, moves 200 px left
		// to x=300 and lifts there.
		row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 50, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 300, 50, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300, 50, 0));
		// The one drag is released once, so the listener must have run exactly once.
		assertEquals(1, released[0]);
	}

	@Test
	public void aCursorAdapterBindsEachRowsSwipeLayoutOnce() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
		cursor.addRow(new Object[] {1});
		cursor.addRow(new Object[] {2});
		SimpleCursorSwipeAdapter adapter = new SimpleCursorSwipeAdapter(activity, 0, cursor, new String[0], new int[0]) {
			@Override
			public View newView(Context context, Cursor c, ViewGroup parent) {
				// Each row gets the same id that getSwipeLayoutResourceId returns, and
				// View.findViewById returns a view whose own id matches, so the row is its own
				// SwipeLayout.
				SwipeLayout row = new SwipeLayout(context);
				row.setId(R.id.about_value);
				row.addView(new View(context));
				row.addView(new View(context));
				return row;
			}

			@Override
			public int getSwipeLayoutResourceId() {
				return R.id.about_value;
			}
		};
		ListView list = new ListView(activity);
		// A null convertView makes the adapter create the row through newView.
		SwipeLayout row = (SwipeLayout) adapter.getView(0, null, list);
		// A recycled row keeps its one listener, now for the second position.
		assertSame(row, adapter.getView(1, row, list));
		// Binding the row twice, at position 0 and then 1, still leaves one listener.
		assertEquals(1, row.swipeListeners.size());
	}
}
