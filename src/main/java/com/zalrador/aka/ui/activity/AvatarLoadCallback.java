package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;

import com.c.a.b.f.d;

/**
 * Receives a bitmap in a and keeps it as the activity's snapshotBitmap.
 */
final class AvatarLoadCallback extends d {

  private final AnchorLiveCallback owner;

  AvatarLoadCallback(AnchorLiveCallback owner) {
    this.owner = owner;
  }

  @Override
  public void a(Bitmap loadedImage) {
    owner.activity.snapshotBitmap = loadedImage;
  }
}
