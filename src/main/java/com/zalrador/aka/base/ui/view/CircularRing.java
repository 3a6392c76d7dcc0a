/*
 * Draws a round button face: a stroked ring with a filled triangular arrow in the middle and,
 * while running, a short arc that travels around the ring. setNeedRunning starts or stops a
 * ValueAnimator that repeats forever. Each animation update advances startAngle and invalidates
 * the view, and onDraw reads startAngle to place the arc. All geometry is fixed by the first
 * onMeasure call.
 */
package com.zalrador.aka.base.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zalrador.aka.utils.ScreenUtils;

public class CircularRing extends View {

	private float size = 0;
	private float center;
	private float padding = 0;
	float startAngle = 0;
	private boolean running = false;
	ValueAnimator animator;
	RectF arcBounds = new RectF();
	private boolean firstMeasure = true;
	private float strokeWidth = 2.0F;
	private Paint arrowPaint;
	private Paint arcPaint;
	private float arrowSize = 6;
	private float arrowRatio = 1.73f;
	private Path arrowPath;

	public CircularRing(Context context) {
		this(context, null);
	}

	public CircularRing(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircularRing(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// scale the stroke width by the screen density
		strokeWidth = ScreenUtils.density * strokeWidth;
		arrowPath = new Path();

		arrowPaint = new Paint();
		arrowPaint.setAntiAlias(true);
		arrowPaint.setStyle(Paint.Style.STROKE);
		arrowPaint.setColor(Color.parseColor("#BA9223"));
		arrowPaint.setStrokeWidth(strokeWidth);

		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setColor(Color.parseColor("#ffeb45"));
		arcPaint.setStrokeWidth(strokeWidth);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (firstMeasure) {
			firstMeasure = false;
			if (getMeasuredWidth() > getHeight()) {
				size = getMeasuredHeight();
			} else {
				size = getMeasuredWidth();
			}
			// With a 100 px view, arrowSize is 20 and center is 50, so the arrow is 40 px tall and
			// the ring radius, center minus padding, is 45.
			arrowSize = size / 5f;
			center = size / 2f;
			padding = 5;
			arcBounds.set(padding, padding, size - padding, size - padding);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 画外圈
		arrowPaint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(center, center, center - padding, arrowPaint);

		// 画箭头
		arrowPaint.setStyle(Paint.Style.FILL);
		// The left edge sits arrowSize*arrowRatio/3 left of center and the tip 2/3 of that width
		// right of it, so the arrow points right; with arrowSize 20 that is x 38.47 to 73.07.
		arrowPath.moveTo(center - (arrowSize * arrowRatio / 3f), center
				- arrowSize);
		arrowPath.lineTo(center + (2f * arrowSize * arrowRatio / 3f), center);
		arrowPath.lineTo(center - (arrowSize * arrowRatio / 3f), center
				+ arrowSize);
		arrowPath.close();
		canvas.drawPath(arrowPath, arrowPaint);
		// The path is reset after drawing so the next onDraw does not append a second triangle to
		// it.
		arrowPath.reset();

		if (running) {
			// Draws a 34 degree arc starting at startAngle, inside bounds inset by padding.
			canvas.drawArc(arcBounds, startAngle, 34, false, arcPaint);
		}
	}

	public final boolean isNeedRunning() {
		return running;
	}

	private void stopAnimation() {
		if (animator != null) {
			this.clearAnimation();
			// The repeat count is cleared before cancel and end; both listeners then reset
			// startAngle to 0.
			animator.setRepeatCount(0);
			animator.cancel();
			animator.end();
		}
	}

	public void setNeedRunning(boolean needRunning) {
		this.running = needRunning;

		if (this.running) {
			// Any earlier animator is stopped first so that two update listeners never advance
			// startAngle at once.
			stopAnimation();
			arrowPaint.setColor(Color.BLACK);
			animator = ValueAnimator.ofFloat(0f, 1f);
			animator.setDuration(1000);
			animator.setInterpolator(new LinearInterpolator());
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.setRepeatMode(ValueAnimator.RESTART);

			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float doublePi = (float) (Math.PI * 2f);

					float factor = (float) (Math.PI / 3000);

					if (startAngle < 360f) {
						// The base step is (360/2π)·(π/3000) = 0.06 degrees, scaled by 1 +
						// 89·value, so the step grows from 0.06 to 5.4 degrees per update across
						// each one-second cycle.
						startAngle += (360f / doublePi * factor)
								+ (360f / doublePi * factor) * 89f
								* ((Float) animation.getAnimatedValue());
					} else {
						// Once startAngle reaches 360 it is reset to 0 on the next update.
						startAngle = 0;
					}
					invalidate();

				}
			});

			animator.addListener(new AnimatorListenerAdapter() {
				public void onAnimationCancel(Animator animation) {
					startAngle = 0;
					invalidate();
				};

				public void onAnimationEnd(Animator animation) {
					startAngle = 0;
					invalidate();
				};
			});

			if (!animator.isRunning()) {
				animator.start();
			}
		} else {
			// running is already false here, so onDraw stops drawing the arc.
			stopAnimation();
		}
	}
}
