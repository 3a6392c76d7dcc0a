/*
 * Draws a pulsing ring: a white inner disc, a solid ring around it, and an outer ring that grows
 * from ringBoundary to maxRadius while fading, then starts again. Sizes are taken from the width
 * on the first onDraw. start() chains AnimationTask on the handler every frameDelay ms until
 * stop().
 */
package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.zalrador.aka.R;

public class RingView extends View {

	private boolean sized;
	private int center;
	private int ringWidth;

	/**
	 * ring boundary
	 */
	private int ringBoundary;

	/**
	 * ring max radius
	 */
	private int maxRadius;
	private int currentRadius;
	private int currentAlpha;
	private int frameDelay = 150;
	private int step = 2;
	protected boolean animating = false;
	private Handler handler = new RingHandler(this);

	private final Paint paint;
	private final Context context;
	private AnimationTask frameTask;

	public RingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true); 
		paint.setStyle(Paint.Style.STROKE);
		frameTask = new AnimationTask();
	}

	public RingView(Context context) {
		this(context, null);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A width of 200 gives center 100, ringWidth 20, ringBoundary 40, maxRadius 100 and step
		// 10. Half the width is used for both x and y of the center, so a square view is assumed.
		if (!sized) {
			center = getWidth() / 2;
			ringWidth = center / 5;
			ringBoundary = ringWidth * 2;
			maxRadius = center;
			currentRadius = ringBoundary;
			sized = true;
			step = center / 10;
		}
		// Strokes are centred on the radius, so each circle's radius is its inner edge plus half
		// its stroke. The three bands cover 0 to ringWidth, ringWidth to ringBoundary, and
		// ringBoundary to currentRadius.
		int ringWidth1 = ringWidth;
		int ringWidth2 = ringBoundary - ringWidth;
		int ringWidth3 = currentRadius - ringWidth1 - ringWidth2;

		paint.setColor(context.getResources().getColor(R.color.white));
		paint.setStrokeWidth(ringWidth1);
		paint.setAlpha(255);
		canvas.drawCircle(center, center, ringWidth1 / 2, paint);

		paint.setColor(context.getResources().getColor(R.color.rag_color));
		paint.setStrokeWidth(ringWidth2);
		paint.setAlpha(255);
		canvas.drawCircle(center, center, ringWidth1 + ringWidth2 / 2, paint);

		paint.setColor(context.getResources().getColor(R.color.rag_color));
		paint.setStrokeWidth(ringWidth3);
		paint.setAlpha(currentAlpha);
		canvas.drawCircle(center, center, ringWidth1 + ringWidth2 + ringWidth3 / 2, paint);
		
		super.onDraw(canvas);
	}

	public final void start() {
		if (!animating) {
			animating = true;
			// Removing before posting keeps a single chain of frames.
			handler.removeCallbacks(frameTask);
			handler.post(frameTask);
		}
	}

	public final void stop() {
		if (animating) {
			handler.removeCallbacks(frameTask);
			animating = false;
		}
	}

	//AnimationTask实现一个Runnable的接口
	private final class AnimationTask implements Runnable {

		@Override
		public final void run() {
			// The radius wraps back to ringBoundary on reaching maxRadius, and alpha falls
			// linearly: radius 70 in a range of 40 to 100 gives 255 - 30 * 255 / 60 = 128. The
			// equal-bounds case avoids dividing by zero.
			currentRadius += step;
			if (currentRadius >= maxRadius) {
				currentRadius = ringBoundary;
			}
			if (maxRadius == ringBoundary) {
				currentAlpha = 255;
			} else {
				currentAlpha = 255 - (currentRadius - ringBoundary) * 255 / (maxRadius - ringBoundary);
			}
			invalidate();
			if (animating) {
				handler.postDelayed(frameTask, frameDelay);
			}
		}
	}
}
