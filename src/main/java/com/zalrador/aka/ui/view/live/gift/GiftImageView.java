/*
 * ImageView for gift icons. setSrcImg shows a single drawable, and the view carries
 * frame-animation state: an id array, a frame index, and a GiftFrameRunnable that cycles through
 * the ids. Once posted, the runnable reads resIds every 150 ms.
 */
package com.zalrador.aka.ui.view.live.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GiftImageView extends ImageView {

	private FrameAnimationState frameState = new FrameAnimationState();
	
	Context context;
	
	int[] resIds;
	
	/**
	 * Shared between the view and its runnable: the runnable reads the view's resIds and advances
	 * frameIndex here.
	 */
	final class FrameAnimationState {
		
		final GiftImageView imageView = GiftImageView.this;
		
		int frameIndex = 0;
		
		Runnable frameRunnable = new GiftFrameRunnable(this);
		
	}
	
	public GiftImageView(Context context) {
		this(context,null);
	}

	public GiftImageView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public GiftImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context   = context;
	}
	
	/**
	 * New ids are picked up on the runnable's next step; frameIndex keeps its current value.
	 */
	public void setResIds(int[] resIds) {
		this.resIds = resIds;
	}
	
	public void setSrcImg(int resId) {
		this.setImageDrawable(context.getResources().getDrawable(resId));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
