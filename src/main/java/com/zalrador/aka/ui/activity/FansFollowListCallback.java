package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.msg.FansFollowListResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

/**
 * Loads the fans and follow list. A result of 1 passes the data to onFollowListLoaded; any other
 * result toasts the server's msg.
 */
final class FansFollowListCallback extends JsonResponseHandler {
    final IMConversationListActivity activity;

    FansFollowListCallback(IMConversationListActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            FansFollowListResponse followListResponse = (FansFollowListResponse) response;
            if (followListResponse != null) {
                FansFollowListResponse.IMUserData data = followListResponse.getData();
                // data may be null here; onFollowListLoaded receives whatever getData returned.
                activity.onFollowListLoaded(data);
            }
        } else {
            MiscUtils.showToast(activity.getApplicationContext(), response.getMsg());
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        // Network or parse errors show only the generic fail_to_net text.
        MiscUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));
    }
}
