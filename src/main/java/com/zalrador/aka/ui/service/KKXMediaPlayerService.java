/*
 * A started service with binding disabled that exposes a static IMediaPlayer. The start method
 * launches it through startService, and getPlayer returns the shared static field.
 */
package com.zalrador.aka.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class KKXMediaPlayerService extends Service {
    /**
     * Shared by every caller of getPlayer, whether or not a service instance is running.
     */
    private static IMediaPlayer player = null;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void start(Context context) {
        context.startService(new Intent(context, KKXMediaPlayerService.class));
    }

    public static IMediaPlayer getPlayer(){
        return player;
    }
}
