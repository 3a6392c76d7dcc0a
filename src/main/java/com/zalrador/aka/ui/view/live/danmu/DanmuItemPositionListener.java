/*
 * Copies the animator's current "x" value into the item view's positionX on every frame, so the
 * item tracks the running animation.
 */
package com.zalrador.aka.ui.view.live.danmu;

import android.animation.ValueAnimator;

/**
 * 更新位置
 */
final class DanmuItemPositionListener implements ValueAnimator.AnimatorUpdateListener {

	final DanmuItemView itemView;

	DanmuItemPositionListener(DanmuItemView itemView) {
		this.itemView = itemView;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		// The animator must carry a float property named "x" for this cast to work.
		itemView.positionX = (Float) animation.getAnimatedValue("x");
	}
}
