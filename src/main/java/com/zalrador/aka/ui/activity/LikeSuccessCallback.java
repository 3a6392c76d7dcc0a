/*
 * Handles the server reply to a like request on the video screen, and marks the video liked and
 * updates its counter only when the reply reports success.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class LikeSuccessCallback extends JsonResponseHandler {

    final RecordVideoActivity activity;

    LikeSuccessCallback(RecordVideoActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        // A result of 1 means success. Any other result leaves the like state, the count and the
        // styling as they were.
        if (response.getResult() == 1) {
            this.activity.isLiked = true;
            ++this.activity.likeNum;
            this.activity.likeText.setText(RecordVideoActivity.formatLikeCount(this.activity.likeNum));
            this.activity.likeText.setBackgroundResource(R.drawable.zan_lbj);
            this.activity.likeText.setTextColor(this.activity.getResources().getColor(R.color.black));
        }
    }
}
