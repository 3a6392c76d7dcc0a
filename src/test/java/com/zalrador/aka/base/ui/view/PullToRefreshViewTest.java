package com.zalrador.aka.base.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshViewTest {

	@Test
	public void refreshesAgainAfterTheFirstRefreshFinished() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PullToRefreshView view = new PullToRefreshView(activity);
		view.setOrientation(LinearLayout.VERTICAL);
		view.addView(new ListView(activity), new LinearLayout.LayoutParams(-1, -1));
		// as the LayoutInflater does after adding the layout's children
		view.onFinishInflate();
		activity.setContentView(view);
		final int[] refreshes = {0};
		view.setOnHeaderRefreshListener(() -> refreshes[0]++);
		ShadowLooper.idleMainLooper();

		pullDown(view);
		assertEquals(1, refreshes[0]);

		// while it refreshes, the list keeps the touches
		pullDown(view);
		assertEquals(1, refreshes[0]);

		view.finishRefreshing("done");
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		pullDown(view);
		assertEquals(2, refreshes[0]);
	}

	private static void pullDown(PullToRefreshView view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 600, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 1200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 1200, 0));
		ShadowLooper.idleMainLooper();
	}
}
