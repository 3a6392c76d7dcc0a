/*
 * Animator listener that, on each frame, sets topLeftLayout's width to the starting width given at
 * construction minus the current animated value.
 */
package com.zalrador.aka.ui.activity;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

final class AnchorWidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

  private final int width;
  final WantToLiveActivity activity;

  AnchorWidthAnimatorListener(WantToLiveActivity activity, int width) {
    this.activity = activity;
    this.width = width;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The same params object is changed and set back, which makes the layout apply the new width.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.topLeftLayout.getLayoutParams();
    // The width shrinks as the animated value grows: 300 minus 120 gives 180. The animator must
    // produce Integer values, and the layout must sit in a LinearLayout.
    params.width = width - (Integer) animation.getAnimatedValue();
    activity.topLeftLayout.setLayoutParams(params);
  }
}
