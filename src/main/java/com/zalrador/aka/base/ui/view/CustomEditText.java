/*
 * EditText that draws a gray underline a fixed offset below each text line and adds extra
 * underlines until at least two are drawn. The lines are drawn before super.onDraw, so the text
 * paints over them.
 */
package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomEditText extends EditText
{

	private final int lineOffset = 10;
	private Rect lineBounds;
	private Paint linePaint;

	public CustomEditText(Context context)
	{
		this(context, null);
	}

	public CustomEditText(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		lineBounds = new Rect();
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(Color.GRAY);
		linePaint.setAntiAlias(true);

		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		int lineHeight;
		int linesCount;
		int startLine;
		int l = 0;

		linesCount = getLineCount();

		Rect r = lineBounds; 
		Paint paint = linePaint; 
		int baseline = 0; 

		
		for(startLine = 0; startLine < linesCount; ++startLine)
		{
			// getLineBounds fills r with the line's horizontal extent and returns its baseline.
			baseline = getLineBounds(startLine, r);
			canvas.drawLine(r.left, baseline+lineOffset, r.right, baseline+lineOffset, paint); 
		}
		
		// fill up to two lines with extra underlines below the text
		lineHeight = baseline/linesCount;
		// lineHeight is the last baseline averaged over the line count; with one line at baseline
		// 40, the text underline is at 50 and one extra underline goes at 40+40+10 = 90.
		for(startLine = linesCount; startLine<2; startLine++)
		{
			l = baseline + lineHeight + lineOffset; 
			canvas.drawLine(r.left, l, r.right, l, paint);
			// Each extra underline builds on the previous one's y, which already includes
			// lineOffset.
			baseline = l; 
		}

		super.onDraw(canvas);

	}
}
