/*
 * Adds header rows to a GridView by wrapping the caller's adapter: HeaderAdapter puts one row of
 * positions per header before the items and shifts every item position by that many, while each
 * header sits in a FullWidthLayout measured to the grid's width. The wrapper passes on the inner
 * adapter's change notices. With no headers the adapter is set unchanged.
 */
package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * GridView with full-width header rows above the items. Each header takes one whole row, that is
 * numColumns adapter positions (the header in the first, blank fillers in the rest), so with two
 * columns and one header the first item is position 2. Headers must be added before setAdapter.
 */
public class HeaderGridView extends GridView {

	private final ArrayList<View> headerViews = new ArrayList<View>();

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View view) {
		FullWidthLayout holder = new FullWidthLayout(getContext());
		holder.addView(view);
		headerViews.add(holder);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Wrapping only when headers exist keeps positions unshifted for a plain grid.
		super.setAdapter(headerViews.isEmpty() ? adapter : new HeaderAdapter(adapter));
	}

	private int columns() {
		// getNumColumns can report AUTO_FIT (-1) before layout, so at least 1 is used to keep the
		// division and modulo in getView valid.
		return Math.max(1, getNumColumns());
	}

	/**
	 * Holds a header and measures it at the grid's full inner width instead of one column's.
	 */
	private final class FullWidthLayout extends FrameLayout {

		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Uses the grid's last measured width minus its padding so a header spans all columns;
			// the height spec is passed through unchanged.
			int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}

	private final class HeaderAdapter extends BaseAdapter {
		private final ListAdapter adapter;

		HeaderAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			// Forwarding change notices from the inner adapter makes the grid refresh when only
			// the inner data changes.
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		private int headerPositions() {
			// Example: 3 columns and 2 headers give 6 header positions, so item 0 sits at position
			// 6.
			return headerViews.size() * columns();
		}

		@Override
		public int getCount() {
			return headerPositions() + adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return position < headerPositions() ? null : adapter.getItem(position - headerPositions());
		}

		@Override
		public long getItemId(int position) {
			return position < headerPositions() ? -1 : adapter.getItemId(position - headerPositions());
		}

		@Override
		public boolean isEnabled(int position) {
			return position >= headerPositions() && adapter.isEnabled(position - headerPositions());
		}

		@Override
		public boolean areAllItemsEnabled() {
			// Header positions are disabled, so not every item is enabled.
			return false;
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			// header rows are never recycled
			return position < headerPositions() ? AdapterView.ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(position - headerPositions());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position >= headerPositions()) {
				return adapter.getView(position - headerPositions(), convertView, parent);
			}
			// Example with 3 columns: position 4 gives header 4 / 3 = 1 and column 4 % 3 = 1, so a
			// filler is returned; position 3 returns the second header itself.
			View header = headerViews.get(position / columns());
			if (position % columns() == 0) {
				return header;
			}
			// a blank filler as tall as the header fills the rest of the row
			View filler = new View(parent.getContext());
			// INVISIBLE keeps the filler's space while drawing nothing.
			filler.setVisibility(View.INVISIBLE);
			filler.setMinimumHeight(header.getHeight());
			return filler;
		}
	}
}
