/*
 * Clips the two top corners of whatever the ImageView draws. Each draw renders the view into an
 * offscreen bitmap, erases a top-left and a top-right region bounded by elliptical arcs of the
 * configured radii, and copies the result onto the real canvas. The offscreen bitmap is created on
 * the first draw and freed on detach.
 */
package com.zalrador.aka.base.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalrador.aka.ResourceIds;

/**
 * 上面两角是圆角的ImageView
 */
public class RoundImageView extends ImageView {

    //圆角大小的默认值
    private int cornerRadiusX = 50, cornerRadiusY = 50;
    //画笔
    private Paint maskPaint, bitmapPaint;
    //圆角图片
    private Bitmap cacheBitmap;

    public RoundImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 获取自定义属性值，并启动抗锯齿
     */
    @SuppressLint("Recycle")
    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.AttrIds.RoundAngleImageView);
            // These defaults are raw pixels, so a missing attribute gives 50 px without density
            // scaling, unlike the no-attribute path below.
            cornerRadiusX = a.getDimensionPixelSize(ResourceIds.AttrIds.RoundAngleImageView_roundWidth, cornerRadiusX);
            cornerRadiusY = a.getDimensionPixelSize(ResourceIds.AttrIds.RoundAngleImageView_roundHeight, cornerRadiusY);
        } else {
            final float density = context.getResources().getDisplayMetrics().density;
            // For example, a density of 2.0 turns 50 into 100 px.
            cornerRadiusX = (int) (cornerRadiusX * density);
            cornerRadiusY = (int) (cornerRadiusY * density);
        }

        maskPaint = new Paint();
        maskPaint.setColor(Color.WHITE);

        //启动抗锯齿
        maskPaint.setAntiAlias(true);
        // DST_OUT erases destination pixels wherever the mask paints, so the white only
        // contributes its alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // The bitmap is sized to the view at the first draw and reused until detach.
        if (cacheBitmap == null)
            cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas temp = new Canvas(cacheBitmap);
        super.draw(temp);
        // 左上角遮罩
        Path p = new Path();
        p.moveTo(0, cornerRadiusY);
        p.lineTo(0, 0);
        p.lineTo(cornerRadiusX, 0);
        // The arc runs counterclockwise from -90 degrees by 90 on the ellipse in the top-left box
        // of 2rx by 2ry, from (rx, 0) to (0, ry). With both radii at 50, the erased area is the
        // corner outside a circle of radius 50 centered at (50, 50).
        p.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
        p.close();
        temp.drawPath(p, maskPaint);
        // 右上角遮罩
        Path r = new Path();
        r.moveTo(getWidth(), cornerRadiusY);
        r.lineTo(getWidth(), 0);
        r.lineTo(getWidth() - cornerRadiusX, 0);
        // Mirrors the left path: the arc sweeps clockwise from (width - rx, 0) to (width, ry).
        r.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(), cornerRadiusY * 2), -90, 90);
        r.close();

        temp.drawPath(r, maskPaint);

        //绘制遮罩后的图片到画布
        canvas.drawBitmap(cacheBitmap, 0, 0, bitmapPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Setting the field to null after recycling makes the first draw after reattachment
        // allocate a fresh bitmap.
        if (null != cacheBitmap && !cacheBitmap.isRecycled()) {
            cacheBitmap.recycle();
        }
        cacheBitmap = null;
    }

}
