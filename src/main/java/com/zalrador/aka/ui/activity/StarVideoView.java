/*
 * VideoView whose measured size comes only from the parent's constraints, not from the video.
 */
package com.zalrador.aka.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class StarVideoView extends VideoView {
	public StarVideoView(Context context) {
		super(context);
	}

	public StarVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StarVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize with a default of 0 returns the spec size for EXACTLY and AT_MOST and 0
		// for UNSPECIFIED, so the view fills its given bounds.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
	}
}
