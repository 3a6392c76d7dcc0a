/*
 * Reads its look once in the constructor, converting dp sizes to pixels and the two angles into
 * one sweep. onDraw rebuilds the ring from the current view size each time, and setProgress is the
 * only later state change.
 */
package com.zalrador.aka.ui.view.live.music;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalrador.aka.ResourceIds;

/**
 * Ring that shows a download's progress (0..max) as an arc from start_angle to end_angle, with a
 * pointer at its end. Attributes: ResourceIds.AttrIds.CircularSeekBar (angles in degrees, sizes in
 * dp).
 */
public class CircularSeekBar extends View {

	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF circle = new RectF();
	private int progress;
	private int max;
	private float strokeWidth;
	private float pointerRadius;
	private float startAngle;
	private float totalAngle;

	public CircularSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.AttrIds.CircularSeekBar);
		progress = a.getInt(ResourceIds.AttrIds.CircularSeekBar_progress, 0);
		max = a.getInt(ResourceIds.AttrIds.CircularSeekBar_max, 100);
		// Sizes are read as plain floats and scaled by density: the default 2 dp becomes 6 px at
		// density 3.
		strokeWidth = a.getFloat(ResourceIds.AttrIds.CircularSeekBar_circle_stroke_width, 2) * density;
		pointerRadius = a.getFloat(ResourceIds.AttrIds.CircularSeekBar_pointer_radius, 3) * density;
		startAngle = a.getFloat(ResourceIds.AttrIds.CircularSeekBar_start_angle, 270);
		float endAngle = a.getFloat(ResourceIds.AttrIds.CircularSeekBar_end_angle, 270);
		// Adding 360 keeps the result non-negative for angles in 0..360: start 270, end 90 gives
		// (360 + 90 - 270) % 360 = 180 degrees. Equal angles give 0, which is taken as a full
		// ring.
		totalAngle = (360 + endAngle - startAngle) % 360;
		if (totalAngle == 0) {
			totalAngle = 360;
		}
		circlePaint.setColor(a.getColor(ResourceIds.AttrIds.CircularSeekBar_circle_color, Color.DKGRAY));
		progressPaint.setColor(a.getColor(ResourceIds.AttrIds.CircularSeekBar_circle_progress_color, Color.CYAN));
		fillPaint.setColor(a.getColor(ResourceIds.AttrIds.CircularSeekBar_circle_fill, Color.TRANSPARENT));
		pointerPaint.setColor(a.getColor(ResourceIds.AttrIds.CircularSeekBar_pointer_color, Color.CYAN));
		a.recycle();
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setStrokeWidth(strokeWidth);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Insetting by the larger of half the stroke and the pointer radius keeps both inside the
		// view; a 6 px stroke and a 9 px pointer give an inset of 9.
		float inset = Math.max(strokeWidth / 2, pointerRadius);
		circle.set(inset, inset, getWidth() - inset, getHeight() - inset);
		// Example: full ring, progress 25 of max 100 sweeps 90 degrees; a max of 0 draws no
		// progress instead of dividing by zero.
		float sweep = max > 0 ? totalAngle * progress / max : 0;
		// Drawn in the order fill wedge, track, progress, so each later layer paints over the
		// earlier ones.
		canvas.drawArc(circle, startAngle, totalAngle, true, fillPaint);
		canvas.drawArc(circle, startAngle, totalAngle, false, circlePaint);
		canvas.drawArc(circle, startAngle, sweep, false, progressPaint);
		// Angles run clockwise from three o'clock, as drawArc uses them, so start 270 with no
		// progress puts the pointer at the top.
		double end = Math.toRadians(startAngle + sweep);
		canvas.drawCircle(circle.centerX() + (float) (circle.width() / 2 * Math.cos(end)),
				circle.centerY() + (float) (circle.height() / 2 * Math.sin(end)), pointerRadius, pointerPaint);
	}

	/**
	 * Clamped to 0..max.
	 */
	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(progress, max));
		invalidate();
	}
}
