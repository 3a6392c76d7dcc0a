/*
 * Handles the reply to the follow-rooms request sent by FollowFragment, writing straight into the
 * fragment's package-visible fields. Both paths first mark the data as loaded, then stop if the
 * fragment is detached or its activity has been collected; otherwise they end the pull-to-refresh
 * state and close the progress dialog before showing data or a toast.
 */
package com.zalrador.aka.ui.view.home.follow;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.home.hall.FollowResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class FollowCallback extends JsonResponseHandler {

    private final boolean showProgress;
    final FollowFragment fragment;

    @Override
    public final void onResponse(HttpBaseResponse response) {
        // Set before the detached check, so even a reply arriving too late keeps onUserVisible
        // from loading again.
        fragment.dataLoaded = true;
        if (!fragment.isAdded() || fragment.activityRef.get() == null) return;
        if (showProgress) {
            fragment.refreshView.finishRefreshing(fragment.getString(R.string.pull_to_refresh_success));
            ((BaseActivity) fragment.activityRef.get()).dismissProgerssDialog();
        }
        // A result of 1 with data shows it and returns without a toast; 1 without data empties the
        // list and still toasts the server message, as does any other result.
        if (response.getResult() == 1) {
            FollowResponse jsonResponse = (FollowResponse) response;
            if (jsonResponse != null && jsonResponse.getData() != null) {
                FollowResponse.FollowItemData date = jsonResponse.getData();
                fragment.showFollowData(date);
                return;
            } else {
                fragment.hallMasters.clear();
                fragment.adapter.notifyDataSetChanged();
            }
        }
        MiscUtils.showToast(fragment.activityRef.get(),
                response.getMsg());
    }

    @Override
    public final void onError(Throwable e) {
        fragment.dataLoaded = true;
        if (!fragment.isAdded() || fragment.activityRef.get() == null) return;
        if (showProgress) {
            fragment.refreshView.finishRefreshing(fragment.getString(R.string.fail_to_net));
            ((BaseActivity) fragment.activityRef.get()).dismissProgerssDialog();
        } else {
            MiscUtils.showToast(fragment.activityRef.get(),
                    fragment.getString(R.string.fail_to_net));
        }
    }

    FollowCallback(FollowFragment fragment, Class<FollowResponse> responseClass) {
        super(responseClass);
        this.fragment = fragment;
        this.showProgress = true;
    }
}
