/*
 * Returns the refresh arrow to its first frame, frameIds[0], when the animator finishes; on
 * Android a cancelled animator also reports its end, so the reset runs after a cancel too.
 */
package com.zalrador.aka.base.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ResetFrameAnimatorListener extends AnimatorListenerAdapter {
	final PullToRefreshView view;

	ResetFrameAnimatorListener(PullToRefreshView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
		super.onAnimationCancel(animation);
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		view.arrowImage.setImageResource(view.frameIds[0]);
	}
}
