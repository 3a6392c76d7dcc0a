/*
 * Shows the server's message as a toast when a video request succeeds. Any other result is dropped
 * silently, and errors get only the base handler's handling.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class VideoResponseToastCallback extends JsonResponseHandler {

    final RecordVideoActivity activity;

    VideoResponseToastCallback(RecordVideoActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            MiscUtils.showToast(activity.getApplicationContext(), response.getMsg());
        }
    }
}
