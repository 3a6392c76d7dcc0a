/*
 * Resizes topLeftLayout from a ValueAnimator by setting its width to targetWidth minus the
 * animated value on each frame.
 */
package com.zalrador.aka.ui.activity;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

final class WidthAnimatorListener
        implements ValueAnimator.AnimatorUpdateListener
{
    final LiveActivity activity;
    private final int targetWidth;

    WidthAnimatorListener(LiveActivity activity, int targetWidth) {
        this.activity = activity;
        this.targetWidth = targetWidth;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)activity.topLeftLayout.getLayoutParams();
        // The animator must produce Integers, or the cast throws. For example, a targetWidth of
        // 300 and a value of 120 give a width of 180, so animating from 0 to 300 collapses the
        // layout to 0.
        layoutParams.width = (this.targetWidth - ((Integer)animation.getAnimatedValue()).intValue());
        // Setting the params again requests a new layout pass, so each frame's width is drawn.
        activity.topLeftLayout.setLayoutParams(layoutParams);
    }
}
