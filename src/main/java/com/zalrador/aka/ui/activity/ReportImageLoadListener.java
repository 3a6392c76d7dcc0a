package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;

final class ReportImageLoadListener
  implements com.c.a.b.f.a_2
{
  final UserreportActivity activity;

  ReportImageLoadListener(UserreportActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void a(Bitmap bitmap)
  {
    if (bitmap != null)
    {
      this.activity.userImageView.setImageBitmap(bitmap);
    }
  }
}
