package com.zalrador.aka.ui.activity;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

/**
 * Animator listener that shrinks the activity's top-left layout by setting its width to the start
 * width minus the current animated value.
 */
final class WidthAnimatorListener2 implements ValueAnimator.AnimatorUpdateListener
{
    final LiveActivity2 activity;
    private final int width;
    
    WidthAnimatorListener2(final LiveActivity2 activity, final int width) {
        this.activity = activity;
        this.width = width;
    }
    
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.activity.topLeftLayout.getLayoutParams();
        // The animated value must be an Integer. Example: start width 300 and animated value 120
        // give a width of 180.
        layoutParams.width = this.width - (int)valueAnimator.getAnimatedValue();
        this.activity.topLeftLayout.setLayoutParams(layoutParams);
    }
}
