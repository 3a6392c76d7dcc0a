/*
 * Makes a double tap zoom the crop image to SCALE_MID around the tap point, or back to its initial
 * scale when it is already at or above SCALE_MID.
 */
package com.zalrador.aka.ui.view.userinfo.customtailoring;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 图片利用 GestureDetector 监听双击手势动作
 */
final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ClipZoomImageView zoomView;

	ZoomGestureListener(ClipZoomImageView zoom) {
		this.zoomView = zoom;
	}

	/**
	 * 双击时,监听事件
	 */
	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		// isAutoScale is set below after the scale runnable is posted, and while it is true
		// further double taps do nothing.
		if (zoomView.isAutoScale)
			return true;

		final float x = e.getX();
		final float y = e.getY();
		if (zoomView.getScale() < ClipZoomImageView.SCALE_MID) {
			zoomView.postDelayed(zoomView.new AutoScaleRunnable(ClipZoomImageView.SCALE_MID, x, y), 16L);
			zoomView.isAutoScale = true;
		} else {
			zoomView.postDelayed(zoomView.new AutoScaleRunnable(zoomView.initScale, x, y), 16L);
			zoomView.isAutoScale = true;
		}
		return true;
	}
}
