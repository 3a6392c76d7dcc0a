/*
 * Handles the server reply to an unlike request, and clears the liked state, decrements the
 * counter and restores the unliked styling only when the result is 1.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class UnlikeSuccessCallback extends JsonResponseHandler {

	final RecordVideoActivity activity;

	UnlikeSuccessCallback(RecordVideoActivity activity, Class responseClass) {
		super(responseClass);
		this.activity = activity;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			this.activity.isLiked = false;
			--this.activity.likeNum;
			this.activity.likeText.setText(RecordVideoActivity.formatLikeCount(this.activity.likeNum));
			this.activity.likeText.setBackgroundResource(R.drawable.nozan_lbj);
			this.activity.likeText.setTextColor(this.activity.getResources().getColor(R.color.white));
		}
	}
}
