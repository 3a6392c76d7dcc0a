/*
 * Animation listener driving a PanningView: a linear 0-to-1 ValueAnimator, repeating in reverse,
 * hands each value to applyMatrix, which sets the image matrix for that point of the pan.
 * startPanning, stopPanning and release control the single animator; reset jumps to the start.
 */
package com.zalrador.aka.base.ui.view;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Pans a PanningView's image: the image is scaled to cover the view, then slid from one end of the
 * overflow to the other and back, one way per duration, until stopped.
 */
final class Panner implements ValueAnimator.AnimatorUpdateListener {
	private final PanningView view;
	private final int duration;
	private final Matrix matrix = new Matrix();
	private ValueAnimator animator;

	Panner(PanningView view, int duration) {
		this.view = view;
		this.duration = duration;
	}

	final boolean isPanning() {
		return animator != null && animator.isStarted();
	}

	final void startPanning() {
		// A started animator is kept, so repeated calls do not stack animators.
		if (isPanning()) {
			return;
		}
		animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(duration);
		animator.setInterpolator(new LinearInterpolator());
		animator.setRepeatMode(ValueAnimator.REVERSE);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(this);
		animator.start();
	}

	final void stopPanning() {
		if (animator != null) {
			animator.cancel();
		}
	}

	/**
	 * Back to the start of the pan, for a new image.
	 */
	final void reset() {
		applyMatrix(0f);
	}

	final void release() {
		stopPanning();
		// Dropping the animator after cancel makes a later startPanning build a new one.
		animator = null;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		applyMatrix((Float) animation.getAnimatedValue());
	}

	private void applyMatrix(float fraction) {
		Drawable drawable = view.getDrawable();
		int viewWidth = view.getWidth();
		int viewHeight = view.getHeight();
		if (drawable == null || viewWidth == 0 || viewHeight == 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			// Nothing is done until the view is laid out and has an image with a real size; the
			// previous matrix stays in place.
			return;
		}
		// Example: a 100x100 view and a 200x100 image give scale max(0.5, 1) = 1 and overflow 100
		// by 0, so fraction 0.5 shifts the image 50 left.
		float scale = Math.max((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
		float overflowX = drawable.getIntrinsicWidth() * scale - viewWidth;
		float overflowY = drawable.getIntrinsicHeight() * scale - viewHeight;
		matrix.setScale(scale, scale);
		matrix.postTranslate(-overflowX * fraction, -overflowY * fraction);
		view.setImageMatrix(matrix);
	}
}
