package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;

import com.zalrador.aka.base.ui.activity.BaseActivity;

/**
 * 我要直播. So far only the crop result that CustomtailoringActivtiy hands over (SaveClickListener);
 * the going-live screen itself is still to be written here (issue 16).
 */
public class WantToLiveActivity extends BaseActivity {

	/** The last cropped picture, kept for the room cover. */
	static Bitmap pickedImage;

	static void releaseImage() {
		if (pickedImage != null) {
			if (!pickedImage.isRecycled()) {
				pickedImage.recycle();
			}
			pickedImage = null;
		}
	}
}
