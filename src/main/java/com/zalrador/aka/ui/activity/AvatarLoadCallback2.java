package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;

/**
 * Each bitmap passed to a() replaces the activity's snapshotBitmap.
 */
final class AvatarLoadCallback2 extends com.c.a.b.f.d {
    final AnchorLiveResponseHandler owner;

    AvatarLoadCallback2(AnchorLiveResponseHandler handler) {
        owner = handler;
    }

    @Override
    public final void a(Bitmap bitmap) {
        owner.activity.snapshotBitmap = bitmap;
    }
}
