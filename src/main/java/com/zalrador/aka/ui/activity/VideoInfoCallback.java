/*
 * Receives the details of a recorded video for RecordVideoActivity and closes the progress dialog
 * on every outcome. A success stores the returned video and has the activity bind it to the
 * screen; a failed result shows a toast instead.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.RecordVideoBean;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class VideoInfoCallback extends JsonResponseHandler {

    final RecordVideoActivity activity;

    VideoInfoCallback(RecordVideoActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        // Dismissed first, so the dialog closes whether the result is a success or a failure.
        activity.dismissProgerssDialog();
        if (response.getResult() == 1) {
            RecordVideoBean recordVideoBean = (RecordVideoBean) response;
            // A success with no data leaves recordVideo unchanged and shows nothing.
            if (recordVideoBean.getData() != null) {
                activity.recordVideo = recordVideoBean.getData();
                RecordVideoActivity.bindRecordVideo(activity);
            }
            return;
        } else {
            // Any result other than 1 only shows the toast and keeps the current recordVideo.
            MiscUtils.showToast(activity.getApplicationContext(), "视频获取出现问题");
            return;
        }
    }

    @Override
    public final void onError(Throwable error) {
        // The base handler's error handling runs before the progress dialog is closed.
        super.onError(error);
        activity.dismissProgerssDialog();
    }
}
