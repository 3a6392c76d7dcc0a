/*
 * Copies each Integer value from the animator into the PullToRefreshView header's top margin, so
 * the animator must produce int values.
 */
package com.zalrador.aka.base.ui.view;

import android.animation.ValueAnimator;

final class BounceUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final PullToRefreshView view;

	BounceUpdateListener(PullToRefreshView view) {
        this.view = view;}

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
		Integer value = (Integer) animation.getAnimatedValue();
		view.setHeaderTopMargin(value);
	}
}
