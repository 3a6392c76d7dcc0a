package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;

final class ReportImageLoadListener
  implements com.c.a.b.f.a_2
{
  final UserreportActivity activity;

  ReportImageLoadListener(UserreportActivity paramUserreportActivity)
  {
    this.activity = paramUserreportActivity;
  }

  @Override
  public final void a(Bitmap paramBitmap)
  {
    if (paramBitmap != null)
    {
      this.activity.userImageView.setImageBitmap(paramBitmap);
    }
  }
}
