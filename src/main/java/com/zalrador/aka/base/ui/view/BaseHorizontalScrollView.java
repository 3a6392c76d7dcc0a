/*
 * Horizontal scrolling row whose single child is a horizontal LinearLayout, filled by setAdapter
 * with one view per adapter item. The container is created in onFinishInflate, so this view must
 * come from a layout file and setAdapter must run after inflation.
 */
package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zalrador.aka.ui.view.live.audience.AudienceAdapter;

/**
 * Horizontal strip of item views made by an AudienceAdapter, in one scrolling row.
 */
public class BaseHorizontalScrollView extends HorizontalScrollView {

	private LinearLayout container;
	private OnImageChangeListener imageChangeListener;
	private OnItemClickListener itemClickListener;

	public BaseHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// A HorizontalScrollView takes one direct child, so every item goes into this one row.
		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container);
	}

	public void setWidth(int width) {
		// Sets only the minimum width; content may still make the view wider.
		setMinimumWidth(width);
	}

	public void setCurrentImageChangeListener(OnImageChangeListener listener) {
		this.imageChangeListener = listener;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setAdapter(AudienceAdapter adapter) {
		// Clearing first makes a second call replace the items rather than add to them; each item
		// is built fresh by newView and none are reused.
		container.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			container.addView(adapter.newView(container));
		}
	}

	public interface OnImageChangeListener {
	}

	public interface OnItemClickListener {
	}
}
