/*
 * Holds one frame. recycle releases the bitmap's pixel memory and drops both references.
 */
package com.zalrador.aka.ffmpeg;

import android.graphics.Bitmap;

/**
 * One video frame from the native player: data holds the encoded image, bitmap its decoded
 * form once the player has decoded it.
 */
public class Frame {
	public byte[] data;
	public Bitmap bitmap;

	/** Frees the decoded bitmap. */
	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		// After recycle both fields are null, so a caller has to check them before any later use.
		data = null;
	}
}
