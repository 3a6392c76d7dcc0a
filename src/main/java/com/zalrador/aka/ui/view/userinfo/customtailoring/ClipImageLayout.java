/*
 * Stacks a zoomable image under the crop mask, both filling this layout, so the mask is drawn on
 * top. Both get the same side padding, converted from 20 dp to pixels. setimgView decodes an image
 * file into the zoom view, and getClippedBitmap returns that view's clip().
 */
package com.zalrador.aka.ui.view.userinfo.customtailoring;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.zalrador.aka.R;
import com.zalrador.aka.utils.MiscUtils;

public class ClipImageLayout extends RelativeLayout {

	/**
	 * 截取的图片
	 */
	private ClipZoomImageView zoomImageView;

	/**
	 * 边框
	 */
	private ClipImageBorderView borderView;

	/**
	 * 水平方向与View的边距, 默认为20
	 */
	private int horizontalPadding = 20;
	private Bitmap bitmap;
	private Context context;

	/**
	 * Only the XML constructor exists, so this layout is created by inflation.
	 */
	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		zoomImageView = new ClipZoomImageView(context);
		borderView = new ClipImageBorderView(context);
		RelativeLayout.LayoutParams lp_zoom = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		zoomImageView.setImageDrawable(getResources().getDrawable(
				R.drawable.default_dynamic_bg));
		addView(zoomImageView, lp_zoom);
		addView(borderView, lp_zoom);

		// 计算padding的px
		horizontalPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
						.getDisplayMetrics());
		zoomImageView.setHorizontalPadding(horizontalPadding);
		borderView.setHorizontalPadding(horizontalPadding);
	}

	/**
	 * 设置水平padding
	 * 
	 * @param mHorizontalPadding
	 */
	public void setHorizontalPadding(int mHorizontalPadding) {
		this.horizontalPadding = mHorizontalPadding;
	}

	/**
	 * 获取裁剪后的图片
	 */
	public final Bitmap getClippedBitmap() {
		return zoomImageView.clip();
	}

	/**
	 * Decodes in two passes. The first reads only the bounds so calculateInSampleSize can pick a
	 * reduction, and the second decodes at that sample size in RGB_565, two bytes per pixel. A
	 * 4000 by 3000 file with sample size 4 decodes to 1000 by 750. Only the Uri path is used, so
	 * it must name a file on disk.
	 */
	public void setimgView(Uri imgRui) {
		if (imgRui != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imgRui.getPath(), options);
			options.inSampleSize = MiscUtils.calculateInSampleSize(options);
			options.inJustDecodeBounds = false;
			options.inDither = false;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			bitmap = BitmapFactory.decodeFile(imgRui.getPath(), options);
			// An outWidth or outHeight of -1 marks a failed decode, in which case the current
			// image stays.
			if (!options.mCancel && options.outWidth != -1
					&& options.outHeight != -1) {
				zoomImageView.setImageBitmap(bitmap);
			}
		}
	}

	public final void recycleBitmap() {
		if (bitmap != null) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
			// Clearing the field makes repeated calls do nothing.
			bitmap = null;
		}
	}
}
