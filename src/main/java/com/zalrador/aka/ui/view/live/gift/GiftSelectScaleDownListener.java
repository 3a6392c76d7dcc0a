/*
 * Copies each animated float into the view's scaleX. The shrink animator drives scaleY, so both
 * axes shrink together.
 */
package com.zalrador.aka.ui.view.live.gift;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 监听ScaleDown动画事件，改变view的scale
 */
final class GiftSelectScaleDownListener implements ValueAnimator.AnimatorUpdateListener {

	final GiftGridAdapter     adapter;

	private final View view;

	GiftSelectScaleDownListener(GiftGridAdapter adapter, View view) {
		this.adapter = adapter;
		this.view  = view;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		view.setScaleX((Float) animation.getAnimatedValue());
	}
	

}
