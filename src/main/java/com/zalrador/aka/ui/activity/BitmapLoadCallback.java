package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;

final class BitmapLoadCallback extends com.c.a.b.f.d {

    final RecordVideoActivity activity;
    
    BitmapLoadCallback(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Bitmap bitmap) {
        // Each load replaces activity.bitmap with the latest result.
        activity.bitmap = bitmap;
    }
}
