package com.zalrador.aka.base.ui.view.tool;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Vertical wheel picker: when a scroll stops, the item nearest the middle is centred and becomes
 * the selected index. With scroll cycle on, the items repeat endlessly in both directions.
 */
public class WheelView extends TosGallery implements AbsListView.OnScrollListener {

	/** Cycle mode starts this many rounds in, so the wheel can turn either way. */
	private static final int CYCLE_ROUNDS = 1000;

	private ListAdapter itemAdapter;
	private boolean scrollCycle;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		setDivider(null);
		setClipToPadding(false);
		setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		itemAdapter = adapter;
		super.setAdapter(scrollCycle && adapter != null ? new CycleAdapter() : adapter);
		centre();
	}

	public void setScrollCycle(boolean cycle) {
		scrollCycle = cycle;
		setAdapter(itemAdapter);
	}

	public Object getItem(int position) {
		return itemAdapter.getItem(position);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		post(new Runnable() {
			@Override
			public void run() {
				centre();
			}
		});
	}

	/**
	 * Pads the ends so the first and last items can reach the middle, and centres the selection.
	 */
	private void centre() {
		if (itemAdapter == null || itemAdapter.getCount() == 0) {
			return;
		}
		int itemHeight = itemHeight();
		int pad = Math.max(0, (getHeight() - itemHeight) / 2);
		setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
		final int base = scrollCycle ? CYCLE_ROUNDS * itemAdapter.getCount() : 0;
		// New padding on a list with rows keeps its top row in place at the next layout; centre after it.
		post(new Runnable() {
			@Override
			public void run() {
				setSelection(base + getSelectedIndex());
			}
		});
	}

	private int itemHeight() {
		View child = getChildAt(0);
		if (child != null && child.getHeight() > 0) {
			return child.getHeight();
		}
		ViewGroup.LayoutParams lp = itemAdapter.getView(0, null, this).getLayoutParams();
		return lp != null && lp.height > 0 ? lp.height : 0;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE || getChildCount() == 0) {
			return;
		}
		int middle = getHeight() / 2;
		View nearest = null;
		int nearestIndex = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (nearest == null || Math.abs((child.getTop() + child.getBottom()) / 2 - middle)
					< Math.abs((nearest.getTop() + nearest.getBottom()) / 2 - middle)) {
				nearest = child;
				nearestIndex = i;
			}
		}
		int position = getFirstVisiblePosition() + nearestIndex;
		int offset = (nearest.getTop() + nearest.getBottom()) / 2 - middle;
		if (offset != 0) {
			smoothScrollBy(offset, 100);
		}
		int index = position % itemAdapter.getCount();
		if (index != getSelectedIndex()) {
			selectIndex(index);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/**
	 * The items over and over: position p shows item p % count.
	 */
	private final class CycleAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return itemAdapter.getCount() * CYCLE_ROUNDS * 2;
		}

		@Override
		public Object getItem(int position) {
			return itemAdapter.getItem(position % itemAdapter.getCount());
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			itemAdapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			itemAdapter.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return itemAdapter.getView(position % itemAdapter.getCount(), convertView, parent);
		}
	}
}
