/*
 * Shows a bitmap drawable with rounded corners by masking it offscreen, then scaling the result to
 * the view's full size. Any other drawable is drawn as a plain ImageView would draw it.
 */
package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角的ImageView
 */
public class RoundCornerImageView extends ImageView {
	/**
	 * Shared across draws. The SRC_IN mode set during masking is cleared by reset before the final
	 * draw, since it would otherwise also apply to the view's canvas.
	 */
	private Paint paint = new Paint();

	public RoundCornerImageView(Context context) {
		this(context, null);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Draws the drawable's bitmap with rounded corners into an offscreen bitmap, then stretches
	 * that bitmap over the whole view. With no bitmap drawable, the normal ImageView drawing runs.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		final Drawable drawable = getDrawable();
		if (drawable instanceof BitmapDrawable) {
			final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			final int color = 0xff424242;
			// A new bitmap the size of the source is allocated on every draw.
			final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
					bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			final Canvas canvasTmp = new Canvas(output);

			// 设置圆角的半径
			int roundPx = 14;

			final Rect rect = new Rect(0, 0, bitmap.getWidth(),
					bitmap.getHeight());
			final RectF rectF = new RectF(rect);

			paint.setAntiAlias(true);
			canvasTmp.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			// Only the mask's alpha matters. With SRC_IN the bitmap is kept just where this opaque
			// rounded rectangle was drawn, which leaves the corners transparent.
			canvasTmp.drawRoundRect(rectF, roundPx, roundPx, paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvasTmp.drawBitmap(bitmap, rect, rect, paint);

			Rect src = new Rect(0, 0, output.getWidth(), output.getHeight());
			// The radius is in bitmap pixels, so it stretches with the image. For example, a 100
			// px wide bitmap in a 200 px view shows corners about 28 px wide.
			Rect dst = new Rect(0, 0, getWidth(), getHeight());

			paint.reset();
			canvas.drawBitmap(output, src, dst, paint);
		} else {
			super.onDraw(canvas);
		}	
	}
}
