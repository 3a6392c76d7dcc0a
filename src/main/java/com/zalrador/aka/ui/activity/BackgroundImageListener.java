/*
 * Image-loading listener that, once a background image finishes loading, stores the bitmap in
 * LiveActivity.backgroundBitmap and gives the same bitmap to the Player singleton.
 */
package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalrador.aka.ffmpeg.Player;

    /**
     * Keeps the loaded room background on the activity and hands it to the player, which shows it
     * until the first video frame.
     */
    final class BackgroundImageListener extends SimpleImageLoadingListener {
        final LiveActivity activity;

        BackgroundImageListener(LiveActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
            // Only the completion callback is overridden, so failed or cancelled loads leave the
            // old bitmap in place.
            activity.backgroundBitmap = bitmap;
            Player.getInstance().setBackgroundBitmap(bitmap);
        }
    }
