/*
 * Loads the current user's profile into RecordVideoActivity when the user-center request succeeds.
 * Any other result keeps the previous value.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.usercenter.UserCenterResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class VideoUserInfoCallback extends JsonResponseHandler {

    final RecordVideoActivity activity;

    VideoUserInfoCallback(RecordVideoActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            UserCenterResponse userCenterResponse = (UserCenterResponse) response;
            // StartRecordClickListener does nothing while this field is null, so its coin check
            // depends on this response arriving.
            activity.currentUser = userCenterResponse.getData();
        }
    }
}
