/*
 * Applies the server's reply to a follow or unfollow request. When result is 1, it writes the new
 * follow flag into the SearchResult, refreshes the adapter so the row is rebound, and shows a
 * toast; following also removes that uid from the RongIM blacklist. Any other result shows the
 * server's message, and a network error shows a failure toast.
 */
package com.zalrador.aka.adapter;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.SearchResultResponse.SearchResult;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;

final class FollowResponseCallback extends JsonResponseHandler {
	
	final FansListAdapter adapter;

	/**
	 * The action that was sent, fixed when the request was made.
	 */
	private final boolean follow;
	private final SearchResult result;

	FollowResponseCallback(FansListAdapter adapter, Class clss, boolean follow,
			SearchResult result) {
		super(clss);
		this.adapter = adapter;
		this.follow = follow;
		this.result = result;
	}

	@Override
	public void onResponse(HttpBaseResponse resp) {
		if (resp.getResult() == 1) {
			if (follow) {
				result.setFollow(1);
				// Rebinding redraws the checkbox from the updated follow flag.
				adapter.notifyDataSetChanged();
				MiscUtils.showToast(adapter.context,
						adapter.context.getString(R.string.follow_success));
				RongIM.getInstance().getRongIMClient()
						.removeFromBlacklist(result.getUid(), null);
			} else {
				result.setFollow(0);
				adapter.notifyDataSetChanged();
				MiscUtils.showToast(adapter.context,
						adapter.context.getString(R.string.follow_cancel));
			}
		} else {
			MiscUtils.showToast(adapter.context, resp.getMsg());
		}
	}

	@Override
	public void onError(Throwable throwable) {
		MiscUtils.showToast(adapter.context,
				adapter.context.getString(R.string.fail_to_net));
	}

}
