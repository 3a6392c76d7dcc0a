/*
 * Turns a loaded thumbnail into a smaller, blurred backdrop for the activity's loading image view.
 */
package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalrador.aka.utils.MiscUtils;

final class ThumbnailLoadCallback extends SimpleImageLoadingListener {

    final RecordVideoActivity activity;

    ThumbnailLoadCallback(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // The first pass halves each side, so a 400x200 bitmap becomes 200x100.
        matrix.postScale(0.5F, 0.5F);
        Bitmap halfSize = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        // postScale multiplies into the existing half scale, so this pass scales by 0.75: 200x100
        // becomes 150x75, three eighths of the original sides, before blurBitmap is called with 5.
        matrix.postScale(1.5F, 1.5F);
        Bitmap scaled = Bitmap.createBitmap(halfSize, 0, 0,
                halfSize.getWidth(), halfSize.getHeight(), matrix, true);
        Bitmap blurred = MiscUtils.blurBitmap(scaled, 5);
        activity.loadImageView.setImageBitmap(blurred);
    }
}
