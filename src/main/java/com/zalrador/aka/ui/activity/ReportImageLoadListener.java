/*
 * Image-loader callback that puts the loaded picture into the report screen's userImageView.
 */
package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class ReportImageLoadListener
  extends SimpleImageLoadingListener
{
  final UserreportActivity activity;

  ReportImageLoadListener(UserreportActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
  {
    // A completed load can still deliver no bitmap; the view then keeps whatever it already shows.
    if (bitmap != null)
    {
      this.activity.userImageView.setImageBitmap(bitmap);
    }
  }
}
