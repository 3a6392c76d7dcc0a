/*
 * Runnable that stops the video push and then shows a ConfirmDialog on the activity saying the
 * connection failed, using the given message or a built-in default. The dialog is kept in
 * activity.tipDialog so repeated runs reuse it. Its OK button is wired to
 * ErrorDialogClickListener, which receives this task.
 */
package com.zalrador.aka.ui.activity;

import android.text.TextUtils;
import android.util.Log;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.CameraManager;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.ffmpeg.StartVideo;

/**
 * Stops pushing video and tells the user the connection failed. Closing the dialog ends the
 * activity.
 */
final class AnchorNetworkErrorDialogTask implements Runnable {
    final WantToLiveActivity activity;

    private final String message;

    AnchorNetworkErrorDialogTask(WantToLiveActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // Pushing stops before any UI check, so it happens even when the activity is no longer
        // alive and no dialog appears.
        StartVideo.getInstance().StopPush();
        CameraManager.getInstance().isOpened();
        String msg = "网络连接失败,请重新直播";
        // A null or empty message falls back to the default text.
        if (!TextUtils.isEmpty(message)) {
            msg = message;
        }

        // The dialog is built only once. Later calls keep the first message, even if a different
        // one is passed.
        if (activity.tipDialog == null) {
            activity.tipDialog = new ConfirmDialog(activity);
            // Touches outside the dialog do not close it; closing is left to the positive button's
            // listener.
            activity.tipDialog.setCanceledOnTouchOutside(false);
            activity.tipDialog.setMessage(msg);
            activity.tipDialog.setPositiveButton(activity.getResources().getString(R.string.ok), new ErrorDialogClickListener(this));
        }
        // The dialog is shown only while the activity is alive and not already showing it.
        // Exceptions from show() are logged and swallowed.
        if (activity.activityAlive) {
            if (!activity.tipDialog.isShowing()) {
                try {
                    activity.tipDialog.show();
                } catch (Exception e) {
                    Log.e("sym", e.getMessage(), e);
                }
            }
        }
    }
}
