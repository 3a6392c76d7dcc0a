package com.zalrador.aka.base.ui.view.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * Scrolling strip of adapter views for the pickers; item views take TosGallery.LayoutParams.
 */
public abstract class TosGallery extends TosAdapterView {

	public TosGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static class LayoutParams extends AbsListView.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}
}
