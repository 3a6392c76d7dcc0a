package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;

    /**
     * Keeps the delivered bitmap on the activity, replacing any earlier one.
     */
    final class AvatarBitmapListener extends com.c.a.b.f.d {
        final LiveActivity activity;

        AvatarBitmapListener(LiveActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void a(Bitmap bitmap) {
            activity.avatarBitmap = bitmap;
        }
    }
