/*
 * Handles the video list reply for the hall fragment. On result 1 it replaces the previous video
 * batch at the end of the shared list with the new one, or removes that batch if the reply's list
 * is empty. Errors are ignored and leave the list as it is.
 */
package com.zalrador.aka.ui.view.home.hall;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.home.hall.HallResponse;
import com.zalrador.aka.http.JsonResponseHandler;

final class VideoListCallback extends JsonResponseHandler {
	final HallFragment	fragment;

	VideoListCallback(HallFragment fragment,
			Class<HallResponse> responseClass) {
		super(responseClass);
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
		if (response.getResult() == 1) {
			HallResponse hallResponse = (HallResponse)response;
			if (hallResponse != null
					&& hallResponse.getData().getList() != null
					&& hallResponse.getData().getList().size() > 0) {
				fragment.masterList.removeAll(fragment.loadedList);
				fragment.loadedList.clear();
				fragment.loadedList.addAll(hallResponse.getData()
						.getList());
				// Appending at the current size keeps videos after the live entries; [L1, V1] with
				// a new batch [V2, V3] becomes [L1, V2, V3].
				fragment.masterList.addAll(fragment.masterList.size(),
						fragment.loadedList);
				fragment.adapter.notifyDataSetChanged();
			} else {
				fragment.masterList.removeAll(fragment.loadedList);
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public final void onError(Throwable throwable) {
	}
}
