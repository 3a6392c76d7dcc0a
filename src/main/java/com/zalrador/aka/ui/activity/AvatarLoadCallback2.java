/*
 * Image-loader listener that hands a finished avatar bitmap back to WantToLiveActivity through the
 * AnchorLiveResponseHandler that created it.
 */
package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Each bitmap passed to onLoadingComplete() replaces the activity's snapshotBitmap.
 */
final class AvatarLoadCallback2 extends SimpleImageLoadingListener {
    final AnchorLiveResponseHandler owner;

    AvatarLoadCallback2(AnchorLiveResponseHandler handler) {
        owner = handler;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        owner.activity.snapshotBitmap = bitmap;
    }
}
