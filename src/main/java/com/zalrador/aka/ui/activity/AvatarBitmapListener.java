/*
 * Stores the bitmap that Universal Image Loader delivers into the activity's avatarBitmap field
 * once a load completes; failed or cancelled loads leave the field as it was.
 */
package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

    final class AvatarBitmapListener extends SimpleImageLoadingListener {
        final LiveActivity activity;

        AvatarBitmapListener(LiveActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
            activity.avatarBitmap = bitmap;
        }
    }
