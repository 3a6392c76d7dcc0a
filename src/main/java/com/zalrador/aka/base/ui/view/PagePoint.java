/*
 * Draws a horizontal row of page-indicator dots. initPoints rebuilds one ImageView per page with
 * the first dot selected, and setPointSelected moves the selected drawable, tracking the current
 * dot in selectedIndex.
 */
package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrador.aka.R;

public class PagePoint extends LinearLayout {
	private int selectedIndex;

	private Context context;

	public PagePoint(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context= context;
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.HORIZONTAL);
	}

	/**
	 * A count of one or less removes all dots and makes the row INVISIBLE, so it keeps its space;
	 * every dot after the first gets the point_gap left margin.
	 */
	public final void initPoints(int pageCount){
		this.removeAllViews();
		if(pageCount <=1){
			setVisibility(View.INVISIBLE);
		}
		else{
			setVisibility(View.VISIBLE);
			for (int i = 0; i < pageCount; i++) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				ImageView pointImage = new ImageView(context);
				if(i!=0){
					params.leftMargin = getResources().getDimensionPixelSize(R.dimen.point_gap);
				}
				pointImage.setLayoutParams(params);
				pointImage.setBackgroundResource((i==0)?R.drawable.point_select:R.drawable.point);
				selectedIndex = 0;
				addView(pointImage);
			}
		}
	}

	/**
	 * An index with no child is ignored, and the old selection stays in place.
	 */
	public void setPointSelected(int index) {
		ImageView pointImage = (ImageView) getChildAt(index);
		if (pointImage != null) {
			ImageView oldPointImage = (ImageView) getChildAt(selectedIndex);
			oldPointImage.setBackgroundResource(R.drawable.point);

			pointImage.setBackgroundResource(R.drawable.point_select);
			selectedIndex = index;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false leaves the back key unconsumed by this view.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
