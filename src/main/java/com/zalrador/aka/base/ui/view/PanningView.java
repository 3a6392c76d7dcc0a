package com.zalrador.aka.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalrador.aka.ResourceIds;

/**
 * A {@link ImageView} that pans around whenever new {@link Drawable} or image resource is set.
 * <p/>
 * It can also be stopped and started at runtime in {@link #stopPanning()} and {@link #startPanning()}.
 */
public class PanningView extends ImageView {

    //Pan duration
    private int panDuration;
    /**
     * Responsible for the panning view's logic
     */
    private final Panner panner;


    public PanningView(Context context) {
        this(context, null);
    }

    public PanningView(Context context, AttributeSet attrs) {
    	this(context, attrs, 0);
    }

    /**
     * The duration comes from the first PanningView attribute, defaulting to 5000. The array is
     * recycled even if reading fails.
     */
    public PanningView(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);

    	TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.AttrIds.PanningView);
        try {
            panDuration = typedArray.getInt(ResourceIds.AttrIds.PanningView_panningDurationInMs, 5000);
        }
        finally {
            typedArray.recycle();
        }

    	// super is called because this class's setScaleType always throws. MATRIX is the only
    	// scale type used.
    	super.setScaleType(ScaleType.MATRIX);
        panner = new Panner(this, panDuration);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        refreshPanning();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        refreshPanning();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        refreshPanning();
    }

    /**
     * panner can still be null here, because the ImageView constructor may set an image before
     * panner is assigned. Panning restarts only if it was running before the reset.
     */
    private void refreshPanning() {
        if (panner != null) {
            boolean isPanning = panner.isPanning();
            panner.stopPanning();
            panner.reset();
            if (isPanning)
                panner.startPanning();
        }
    }

    /**
     * Any other scale type would conflict with the matrix that panning drives.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        throw new UnsupportedOperationException("only matrix scaleType is supported");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the panner once the view leaves the window.
        panner.release();
        super.onDetachedFromWindow();
    }

    /**
     * Starts panning the image
     */
    public final void startPanning() {
        panner.startPanning();
    }

    /**
     * Stops panning the image
     */
    public final void stopPanning() {
        panner.stopPanning();
    }
}
