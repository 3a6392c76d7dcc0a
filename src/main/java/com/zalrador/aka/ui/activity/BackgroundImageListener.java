package com.zalrador.aka.ui.activity;

import android.graphics.Bitmap;

import com.zalrador.aka.ffmpeg.Player;

    /**
     * Keeps the loaded room background on the activity and hands it to the player, which shows it
     * until the first video frame.
     */
    final class BackgroundImageListener extends com.c.a.b.f.d {
        final LiveActivity activity;

        BackgroundImageListener(LiveActivity paramLiveActivity) {
            activity = paramLiveActivity;
        }

        @Override
        public final void a(Bitmap paramBitmap) {
            activity.backgroundBitmap = paramBitmap;
            Player.getInstance().setBackgroundBitmap(paramBitmap);
        }
    }
