/*
 * Lets the user frame a picture inside a square window before cropping. setImageDrawable only
 * flags a fit; the next onLayout that has a width computes initScale and centres the image. From
 * then on every change to scaleMatrix is followed by checkBorder and then setImageMatrix, in that
 * order, so the image never leaves a gap in the window. Those changes come from a pinch in
 * onScale, a drag in onTouch, or animated steps in AutoScaleRunnable. scaleMatrix is the one
 * record of placement, read back by getScale, and clip() renders the view and cuts out the window.
 */
package com.zalrador.aka.ui.view.userinfo.customtailoring;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * The image under ClipImageBorderView: it can be dragged, pinched (between initScale and
 * SCALE_MAX) and double-tapped (ZoomGestureListener), and always covers the clip window, the
 * square as wide as the view in its vertical middle, which clip() returns.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {

	public static final float SCALE_MAX = 4.0f;
	public static final float SCALE_MID = 2.0f;

	/** The scale at which the image just covers the clip window; the smallest allowed. */
	float initScale = 1.0f;
	/** True while an AutoScaleRunnable runs. */
	boolean isAutoScale;

	/**
	 * Scratch array reused by getScale so reading the scale allocates nothing.
	 */
	private final float[] matrixValues = new float[9];
	private final Matrix scaleMatrix = new Matrix();
	private final ScaleGestureDetector scaleGestureDetector;
	private final GestureDetector gestureDetector;
	/**
	 * Set by setImageDrawable and cleared by the first onLayout able to fit, since a fit needs the
	 * measured width.
	 */
	private boolean needFit;
	private float lastX;
	private float lastY;
	/**
	 * Pointer count of the previous event, reset to 0 when a gesture ends, so the next touch
	 * always restarts from its own point instead of jumping.
	 */
	private int lastPointerCount;
	/** Kept as ClipImageBorderView keeps it; the window it draws is the full width. */
	private int horizontalPadding;

	public ClipZoomImageView(Context context) {
		super(context);
		// With MATRIX scale type, setImageMatrix is the only thing that places the drawable.
		setScaleType(ScaleType.MATRIX);
		gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
		scaleGestureDetector = new ScaleGestureDetector(context, this);
		setOnTouchListener(this);
	}

	public void setHorizontalPadding(int horizontalPadding) {
		this.horizontalPadding = horizontalPadding;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		needFit = true;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Drawable d = getDrawable();
		// Waits until the view is measured and the drawable has a real size; a drawable without an
		// intrinsic size is never fitted.
		if (!needFit || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		needFit = false;
		// cover the window, centred in the view
		int size = getWidth();
		// The larger ratio makes both sides cover the width-square: a 1080-wide view and a
		// 2000x1000 image give max(0.54, 1.08) = 1.08, so the image becomes 2160x1080 and its
		// height exactly fills the window.
		initScale = Math.max((float) size / d.getIntrinsicWidth(), (float) size / d.getIntrinsicHeight());
		scaleMatrix.setScale(initScale, initScale);
		// Centring in the full view height puts the image's middle on the window's middle, because
		// the window is centred the same way.
		scaleMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * initScale) / 2, (getHeight() - d.getIntrinsicHeight() * initScale) / 2);
		setImageMatrix(scaleMatrix);
	}

	public final float getScale() {
		scaleMatrix.getValues(matrixValues);
		// All shown transforms scale x and y alike and never rotate, so MSCALE_X alone is the
		// scale.
		return matrixValues[Matrix.MSCALE_X];
	}

	private int windowTop() {
		// Top of the width-sized square window; negative when the view is wider than tall.
		return (getHeight() - getWidth()) / 2;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		if (getDrawable() == null) {
			return true;
		}
		float scale = getScale();
		float factor = detector.getScaleFactor();
		// Clamps the gesture so the result stays in [initScale, SCALE_MAX]: at scale 3.5 a factor
		// of 1.2 would reach 4.2, so the factor becomes 4 / 3.5, about 1.143.
		if (scale * factor < initScale) {
			factor = initScale / scale;
		} else if (scale * factor > SCALE_MAX) {
			factor = SCALE_MAX / scale;
		}
		// Scaling about the gesture's focus keeps the point between the fingers still.
		scaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		checkBorder();
		setImageMatrix(scaleMatrix);
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A tap the gesture listener consumes stops here, so it does not also drag.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		// The scale detector sees every event, and the drag below still runs during a pinch,
		// following the pointers' mean.
		scaleGestureDetector.onTouchEvent(event);
		// drag by the mean of the pointers; a change of pointer count restarts the drag
		float x = 0;
		float y = 0;
		int pointerCount = event.getPointerCount();
		for (int i = 0; i < pointerCount; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x /= pointerCount;
		y /= pointerCount;
		// Lifting one of two fingers changes the count, so the mean restarts here instead of
		// leaping to the remaining finger.
		if (pointerCount != lastPointerCount) {
			lastX = x;
			lastY = y;
			lastPointerCount = pointerCount;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE:
			if (getDrawable() != null) {
				scaleMatrix.postTranslate(x - lastX, y - lastY);
				checkBorder();
				setImageMatrix(scaleMatrix);
			}
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastPointerCount = 0;
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Moves the image back so that it covers the whole clip window.
	 */
	private void checkBorder() {
		Drawable d = getDrawable();
		// Maps the drawable's bounds through the matrix to get where it sits on screen.
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		scaleMatrix.mapRect(rect);
		int top = windowTop();
		int bottom = top + getWidth();
		float dx = 0;
		float dy = 0;
		// While the image is at least as wide as the view, only one side can show a gap, so one
		// branch is enough.
		if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < getWidth()) {
			dx = getWidth() - rect.right;
		}
		// Limits are the window's edges, not the view's: the image may spill past the window but
		// never inside it; a rect top of 700 with window top 420 moves up by 280.
		if (rect.top > top) {
			dy = top - rect.top;
		} else if (rect.bottom < bottom) {
			dy = bottom - rect.bottom;
		}
		scaleMatrix.postTranslate(dx, dy);
	}

	/**
	 * The part of the image inside the clip window, as shown.
	 */
	public final Bitmap clip() {
		// Draws the whole view, matrix included, into a view-sized bitmap, then copies the square
		// starting at windowTop.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		// Needs a laid-out view at least as tall as it is wide; otherwise windowTop is negative
		// and createBitmap throws.
		return Bitmap.createBitmap(bitmap, 0, windowTop(), getWidth(), getWidth());
	}

	/**
	 * Steps the scale towards targetScale around (x, y), about 7% a frame, then stops exactly on it.
	 */
	final class AutoScaleRunnable implements Runnable {
		private final float targetScale;
		private final float x;
		private final float y;
		private final float step;

		AutoScaleRunnable(float targetScale, float x, float y) {
			this.targetScale = targetScale;
			this.x = x;
			this.y = y;
			// The direction is fixed here from the current scale, and run() keeps stepping that
			// way.
			step = getScale() < targetScale ? 1.07f : 0.93f;
		}

		@Override
		public void run() {
			scaleMatrix.postScale(step, step, x, y);
			checkBorder();
			setImageMatrix(scaleMatrix);
			float scale = getScale();
			// Reposts about every frame (16 ms) until the scale reaches or passes the target.
			if (step > 1f && scale < targetScale || step < 1f && scale > targetScale) {
				postDelayed(this, 16);
			} else {
				// Corrects the overshoot: from 1.0 toward 2.0, eleven 1.07 steps end at about
				// 2.105, so last, about 0.95, lands exactly on 2.0.
				float last = targetScale / scale;
				scaleMatrix.postScale(last, last, x, y);
				checkBorder();
				setImageMatrix(scaleMatrix);
				// Cleared only once the final correction is applied.
				isAutoScale = false;
			}
		}
	}
}
