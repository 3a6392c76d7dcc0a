/*
 * Sets a view's final visibility once an animation ends. The view becomes VISIBLE when the
 * listener is built with visible true; otherwise it becomes INVISIBLE, which hides it but keeps
 * its space in the layout.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.view.animation.Animation;

final class VisibilityAnimationListener implements Animation.AnimationListener {

    final RecordVideoActivity activity;
    private final boolean visible;
    private final View view;
    
    VisibilityAnimationListener(RecordVideoActivity activity, boolean visible, View view) {
        this.activity = activity;
        this.visible = visible;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {}

    /**
     * Start and repeat events are ignored, so the view keeps its current visibility while the
     * animation runs.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        if (visible)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}
}
