/*
 * Paints the crop mask that sits over the image being cropped. It draws semi-transparent black
 * bands above and below a square whose side equals the view width, leaving that square clear. Each
 * onDraw recomputes the square from the current size and reuses one Paint, switching it from fill
 * to stroke.
 */
package com.zalrador.aka.ui.view.userinfo.customtailoring;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View {
	/**
	 * 水平方向与View的边距
	 */
	private int horizontalPadding;

	/**
	 * 垂直方向与View的边距
	 */
	private int verticalOffset;

	/**
	 * 边框的颜色
	 */
	private int borderColor = Color.TRANSPARENT;
	/**
	 * 边框的宽度 单位dp
	 */
	private int strokeWidth = 1;
	/**
	 * 画笔
	 */
	private Paint paint;
	private int size;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With a 1080 by 1920 view, the square is 1080 wide and each band is (1920 - 1080) / 2 =
		// 420 px high, covering 0 to 420 and 1500 to 1920.
		size = getWidth();
		/**
		 * 高度减去宽度后的一半，即上下遮罩的高度
		 */
		verticalOffset = (getHeight() - size) / 2;

		paint.setColor(Color.parseColor("#aa000000"));
		paint.setStyle(Paint.Style.FILL);
		// 左边
		canvas.drawRect(0, 0, 0, getHeight(), paint);
		// 右边
		canvas.drawRect(getWidth(), 0, getWidth(), getHeight(), paint);
		// 上面
		canvas.drawRect(0, 0, getWidth() + horizontalPadding, verticalOffset,
				paint);
		// 下面
		canvas.drawRect(0, getHeight() - verticalOffset, getWidth()
				+ horizontalPadding, getHeight(), paint);

		// The shared paint still holds the mask colour and fill style, so both are reset before
		// the border is drawn.
		paint.setColor(borderColor);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(0, verticalOffset, 0, getHeight() - verticalOffset,
				paint);

	}

	public ClipImageBorderView(Context context) {
		this(context, null);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// 将1dp的边框宽度换算为像素
		strokeWidth = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources()
						.getDisplayMetrics());

		paint = new Paint();
		paint.setAntiAlias(true);
	}

	/**
	 * 水平方向与View的边距轮廓的大小
	 */
	public void setHorizontalPadding(int sideDiff) {
		this.horizontalPadding = sideDiff;
	}
}
