/*
 * Turns each download callback into an empty message on activity.handler (start 10, progress 11,
 * error 13, complete 14), so follow-up work runs on that handler's thread; 13 and 14 match the
 * cases HomeMessageHandler acts on.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.download.DownloadTask;

/**
 * 房间主播等级配置文件下载
 */
final class HomeDownloadListener implements DownloadTask.DownloadListener {
    final HomeActivity activity;

    HomeDownloadListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onComplete() {
        activity.handler.sendEmptyMessage(14);
    }

    @Override
    public final void onError() {
        activity.handler.sendEmptyMessage(13);
    }

    @Override
    public final void onProgress() {
        activity.handler.sendEmptyMessage(11);
    }

    @Override
    public final void onStart() {
        activity.handler.sendEmptyMessage(10);
    }
}
