/*
 * Turns a SeekBar vertical. Measurement and size changes are passed to the superclass with width
 * and height swapped, drawing is rotated by -90 degrees, and touches are mapped from the vertical
 * coordinate so that the top is the maximum.
 */
package com.zalrador.aka.ui.view.live;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class MusicSeekbar extends SeekBar {

    public MusicSeekbar(Context context) {
        super(context);
    }

    public MusicSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MusicSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        Log.i("getHeight()", getHeight() + "");
        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Progress is max minus the share of the height above the touch. With max 100 and
                // height 200, a touch at y = 50 gives 100 − 25 = 75; the top gives 100 and the
                // bottom gives 0.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                this.onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
        }
        return true;
    }
}
