/*
 * Handles the /home/nearest response for NearbyFragment by writing straight into the fragment's
 * fields. It sets loadFinished, dismisses the progress dialog and finishes the pull-to-refresh
 * header. When the result is 1 with a non-empty room list, it also replaces hallMasters and
 * redraws the grid. Errors follow the same bookkeeping path, with a network-failure message
 * instead.
 */
package com.zalrador.aka.ui.view.home.nearby;

import android.view.View;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.home.nearby.NearbyInfoDataResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

import java.util.List;

final class NearbyInfoCallback extends JsonResponseHandler {
    final NearbyFragment fragment;
    private final boolean showProgress;

    NearbyInfoCallback(NearbyFragment fragment, Class responseClass) {
        super(responseClass);
        this.fragment = fragment;
        // Always true from this constructor, so onError takes its dialog-and-header branch rather
        // than the toast.
        this.showProgress = true;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        // If the activity is gone or the fragment is detached, only the flag is set. getString and
        // the view calls below need an attached fragment.
        if ((fragment.activityRef.get() == null) || !fragment.isAdded()) {
            fragment.loadFinished = true;
            return;
        }
        if (showProgress) {
            ((BaseActivity) fragment.activityRef.get()).dismissProgerssDialog();
        }
        // Set before the result check, so a result other than 1 also ends the first-load state.
        fragment.loadFinished = true;
        if (showProgress) {
            fragment.refreshView.finishRefreshing(fragment.getString(R.string.pull_to_refresh_success));
        }
        if (response.getResult() == 1) {
            NearbyInfoDataResponse data = (NearbyInfoDataResponse) response;
            // A missing or empty new_room list leaves the earlier entries and the header exactly
            // as they were.
            if ((data != null) && (data.getData() != null) && (data.getData().getNew_room() != null) &&
                (data.getData().getNew_room().size() > 0)) {
                List<HallMasterData> newRoomList = data.getData().getNew_room();
                // Clearing first makes each successful load replace the shown hosts instead of
                // appending to them.
                fragment.hallMasters.clear();
                fragment.headerView.setVisibility(View.VISIBLE);
                if ((newRoomList != null) && (newRoomList.size() > 0)) {
                    fragment.hallMasters.addAll(newRoomList);
                    fragment.noDataView.setVisibility(View.GONE);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    fragment.noDataView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Any result other than 1 shows the server's own message as a toast.
            MiscUtils.showToast(fragment.activityRef.get(), response.getMsg());
        }
    }

    @Override
    public final void onError(Throwable e) {
        fragment.loadFinished = true;
        if ((fragment.activityRef.get() == null) || !fragment.isAdded()) {
            return;
        }
        if (showProgress) {
            fragment.refreshView.finishRefreshing(fragment.getString(R.string.fail_to_net));
            ((BaseActivity) fragment.activityRef.get()).dismissProgerssDialog();
        } else {
            MiscUtils.showToast(fragment.activityRef.get(), fragment.getString(R.string.fail_to_net));
        }
    }

}
