package com.zalrador.aka.scratchwidgets;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrador.aka.base.ui.view.*;
import com.zalrador.aka.base.ui.view.tool.*;
import com.zalrador.aka.ui.view.live.music.CircularSeekBar;
import com.zalrador.aka.ui.view.swipe.SwipeLayout;
import com.zalrador.aka.ui.view.userinfo.customtailoring.ClipZoomImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScratchWidgetsTest {
	@Test
	public void all() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ConfirmDialog c = new ConfirmDialog(a);
		c.setMessage(new StringBuffer("hi")); c.setIcon(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)); c.hideTitle();
		c.setPositiveButton("ok", v -> {}); c.show(); assertTrue(c.isShowing()); c.dismiss();
		ConfirmDialog2 c2 = new ConfirmDialog2(a); c2.setFollowAction(v -> {}, "1"); c2.setBlacklistAction(v -> {}, "0"); c2.show();
		LoadingDialog.create(a).show();
		ActionSheetDialog s = new ActionSheetDialog(a); s.hideFirstButton(); s.setThirdButton("del", v -> {}); s.show();
		GiftDialog g = new GiftDialog(a); g.setMessage("m"); g.setMode(1); g.setTitle("t"); g.setCount(0); g.show(); assertEquals("m", g.getMessage());
		new AvatarPreviewDialog(a).show();
		ShadowLooper.idleMainLooper();

		FrameLayout root = new FrameLayout(a);
		a.setContentView(root);
		HeaderGridView grid = new HeaderGridView(a);
		grid.setNumColumns(2);
		TextView header = new TextView(a); header.setText("header");
		grid.addHeaderView(header);
		grid.setAdapter(new ArrayAdapter<String>(a, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
		root.addView(grid, new FrameLayout.LayoutParams(-1, 400));
		WheelView wheel = new WheelView(a, null);
		ArrayList<String> items = new ArrayList<>(Arrays.asList("男", "女"));
		final int[] picked = {-1};
		wheel.setOnItemSelectedListener((TosAdapterView.PickerListener) i -> picked[0] = i);
		wheel.setAdapter(new ArrayAdapter<String>(a, android.R.layout.simple_list_item_1, items) {
			@Override public View getView(int p, View cv, ViewGroup parent) { View v = super.getView(p, cv, parent); v.setLayoutParams(new TosGallery.LayoutParams(-1, 40)); return v; }
		});
		wheel.setScrollCycle(true);
		root.addView(wheel, new FrameLayout.LayoutParams(-1, 120));
		RoundProgressBar rp = new RoundProgressBar(a); rp.setProgress(5000); assertEquals(3000, rp.getProgress());
		root.addView(rp, new FrameLayout.LayoutParams(50, 50));
		CircularSeekBar cs = new CircularSeekBar(a, null); cs.setProgress(50); root.addView(cs, new FrameLayout.LayoutParams(50, 50));
		SwipeLayout sw = new SwipeLayout(a); sw.addView(new TextView(a), new FrameLayout.LayoutParams(80, -1)); sw.addView(new TextView(a)); root.addView(sw, new FrameLayout.LayoutParams(-1, 60));
		ClipZoomImageView z = new ClipZoomImageView(a); z.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
		root.addView(z, new FrameLayout.LayoutParams(300, 400));
		DirectionalViewPager dv = new DirectionalViewPager(a); dv.setOrientation(1);
		PanningView pv = new PanningView(a); pv.setImageBitmap(Bitmap.createBitmap(800, 100, Bitmap.Config.ARGB_8888)); root.addView(pv, new FrameLayout.LayoutParams(100, 100)); pv.startPanning();
		ShadowLooper.idleMainLooper();
		System.out.println("SCR grid count=" + grid.getAdapter().getCount() + " children=" + grid.getChildCount() + " first w=" + grid.getChildAt(0).getWidth() + " gridw=" + grid.getWidth());
		System.out.println("SCR wheel sel=" + wheel.getSelectedIndex() + " first=" + wheel.getFirstVisiblePosition() + " item=" + wheel.getItem(1) + " pad=" + wheel.getPaddingTop());
		System.out.println("SCR zoom scale=" + z.getScale() + " clip=" + z.clip().getWidth() + "x" + z.clip().getHeight());
		sw.open(false, true); System.out.println("SCR swipe surface left=" + sw.getSurfaceView().getLeft() + " bottomVis=" + sw.getBottomView().getVisibility());
		pv.stopPanning(); 
	}
}
