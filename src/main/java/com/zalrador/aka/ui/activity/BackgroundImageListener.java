package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;

import com.zalrador.aka.ffmpeg.Player;

    /**
     * Keeps the loaded room background on the activity and hands it to the player, which shows it
     * until the first video frame.
     */
    final class BackgroundImageListener extends com.c.a.b.f.d {
        final LiveActivity activity;

        BackgroundImageListener(LiveActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void a(Bitmap bitmap) {
            activity.backgroundBitmap = bitmap;
            Player.getInstance().setBackgroundBitmap(bitmap);
        }
    }
