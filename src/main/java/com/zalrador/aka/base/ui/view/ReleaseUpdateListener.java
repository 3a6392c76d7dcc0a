/*
 * Feeds each Integer value from the release animator into the header's top margin, the same work
 * the bounce listener does.
 */
package com.zalrador.aka.base.ui.view;

import android.animation.ValueAnimator;

final class ReleaseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final PullToRefreshView view;

	ReleaseUpdateListener(PullToRefreshView view) {
        this.view = view;}

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
		Integer value = (Integer) animation.getAnimatedValue();
		view.setHeaderTopMargin(value);
	}
}
