package com.zalrador.aka.base.ui.view;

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
 * Ring that fills clockwise from the top with the progress, optionally with the percentage in the
 * middle. Attributes: ResourceIds.AttrIds.RoundProgressBar; style 0 draws the progress as an arc
 * of the ring, 1 as a filled sector.
 */
public class RoundProgressBar extends View {

	private static final int STROKE = 0;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int roundColor;
	private int roundProgressColor;
	private float roundWidth;
	private int textColor;
	private float textSize;
	/** 3000 by default: the gift combo countdown steps down 30 every 30 ms, about 3 s. */
	private int max;
	private int progress;
	private boolean textIsDisplayable;
	private int style;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.AttrIds.RoundProgressBar);
		roundColor = a.getColor(ResourceIds.AttrIds.RoundProgressBar_roundColor, Color.GRAY);
		roundProgressColor = a.getColor(ResourceIds.AttrIds.RoundProgressBar_roundProgressColor, Color.YELLOW);
		roundWidth = a.getDimension(ResourceIds.AttrIds.RoundProgressBar_roundProgressWidth, 5);
		textColor = a.getColor(ResourceIds.AttrIds.RoundProgressBar_textColor, Color.WHITE);
		textSize = a.getDimension(ResourceIds.AttrIds.RoundProgressBar_textSize, 15);
		max = a.getInteger(ResourceIds.AttrIds.RoundProgressBar_roundMax, 3000);
		textIsDisplayable = a.getBoolean(ResourceIds.AttrIds.RoundProgressBar_textIsDisplayable, false);
		style = a.getInt(ResourceIds.AttrIds.RoundProgressBar_style, STROKE);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float center = getWidth() / 2f;
		float radius = center - roundWidth / 2;
		paint.setStrokeWidth(roundWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(roundColor);
		canvas.drawCircle(center, center, radius, paint);

		paint.setColor(roundProgressColor);
		oval.set(center - radius, center - radius, center + radius, center + radius);
		float sweep = max > 0 ? 360f * progress / max : 0;
		if (style == STROKE) {
			canvas.drawArc(oval, -90, sweep, false, paint);
		} else {
			paint.setStyle(Paint.Style.FILL);
			canvas.drawArc(oval, -90, sweep, true, paint);
		}

		if (textIsDisplayable && style == STROKE) {
			int percent = max > 0 ? (int) (100L * progress / max) : 0;
			String text = percent + "%";
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			canvas.drawText(text, center - paint.measureText(text) / 2, center + textSize / 2, paint);
		}
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * Clamped to 0..max; redraws from any thread.
	 */
	public synchronized void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}
}
