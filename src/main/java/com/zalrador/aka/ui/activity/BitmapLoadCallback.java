/*
 * Receives a finished image load from Universal Image Loader and keeps the decoded bitmap on the
 * RecordVideoActivity.
 */
package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class BitmapLoadCallback extends SimpleImageLoadingListener {

    final RecordVideoActivity activity;
    
    BitmapLoadCallback(RecordVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Only a completed load writes the field, so a failed or cancelled load leaves the previous
     * bitmap in place.
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        activity.bitmap = bitmap;
    }
}
