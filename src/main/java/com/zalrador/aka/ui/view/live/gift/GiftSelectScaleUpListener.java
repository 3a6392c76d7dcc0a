/*
 * Copies each animated float into the view's scaleX. The growth animator drives scaleY, so both
 * axes grow together.
 */
package com.zalrador.aka.ui.view.live.gift;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 监听ScaleUp动画事件，改变view的scale
 */
final class GiftSelectScaleUpListener implements ValueAnimator.AnimatorUpdateListener {

	final GiftGridAdapter     adapter;

	private final View view;

	GiftSelectScaleUpListener(GiftGridAdapter adapter, View view) {
		this.adapter = adapter;
		this.view  = view;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		view.setScaleX((Float) animation.getAnimatedValue());
	}

}
