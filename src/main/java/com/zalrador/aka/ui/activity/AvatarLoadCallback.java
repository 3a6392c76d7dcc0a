package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Receives a bitmap in onLoadingComplete and keeps it as the activity's snapshotBitmap.
 */
final class AvatarLoadCallback extends SimpleImageLoadingListener {

  private final AnchorLiveCallback owner;

  AvatarLoadCallback(AnchorLiveCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    owner.activity.snapshotBitmap = loadedImage;
  }
}
