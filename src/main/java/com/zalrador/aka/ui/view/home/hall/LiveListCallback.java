/*
 * Handles the live-room list reply for the hall fragment. It returns at once if the fragment is
 * detached or its activity is gone. Otherwise it closes the refresh header on a user refresh,
 * dismisses the progress dialog and, on result 1, swaps the previous live batch at the front of
 * the shared list for the new one. On error it closes the header with a network failure text after
 * a pull, or a generic failure text otherwise.
 */
package com.zalrador.aka.ui.view.home.hall;

import com.google.gson.Gson;
import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.activity.BaseActivity;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.home.hall.HallResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class LiveListCallback extends JsonResponseHandler {
	final HallFragment	fragment;
	/**
	 * True when the request came from a pull-to-refresh.
	 */
	private final boolean refreshing;

	LiveListCallback(HallFragment fragment,
			Class<HallResponse> responseClass, boolean refreshing) {
		super(responseClass);
		this.fragment = fragment;
		this.refreshing = refreshing;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
		if (!fragment.isAdded() || fragment.activityRef.get() == null) return;
		if (refreshing) {
			fragment.refreshView.finishRefreshing(fragment.activityRef.get()
					.getString(R.string.pull_to_refresh_success));
		}

		((BaseActivity) fragment.activityRef.get()).dismissProgerssDialog();
		if (response.getResult() == 1) {
			HallResponse hallResponse = (HallResponse) response;
			if (hallResponse != null
					&& hallResponse.getData().getList() != null
					&& hallResponse.getData().getList().size() > 0) {
				// The reply's data is cached as JSON under "hall_key", but only when its list is
				// non-empty.
				fragment.cache.put("hall_key", new Gson().toJson(hallResponse.getData()));
				// The swap keeps the videos in place: masterList [L1, L2, V1] with refreshedList
				// [L1, L2] and a reply of [L3] becomes [L3, V1].
				fragment.masterList.removeAll(fragment.refreshedList);
				fragment.refreshedList.clear();
				fragment.refreshedList.addAll(hallResponse.getData()
						.getList());
				fragment.masterList.addAll(0, fragment.refreshedList);
				fragment.adapter.notifyDataSetChanged();
			} else {
				// A successful reply with an empty list removes the shown live entries; a result
				// other than 1 leaves the list unchanged.
				fragment.masterList.removeAll(fragment.refreshedList);
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public final void onError(Throwable throwable) {
		if (!fragment.isAdded() || fragment.activityRef.get() == null) return;
		if (refreshing) {
			((BaseActivity) fragment.activityRef.get()).dismissProgerssDialog();
			fragment.refreshView.finishRefreshing(fragment.activityRef
					.get().getString(R.string.fail_to_net));
		} else {
			fragment.refreshView.finishRefreshing(
					fragment.getString(R.string.pull_to_refresh_refreshing_failure));
		}
	}
}
