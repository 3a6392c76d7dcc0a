/*
 * Handles a tap on a fan row's follow checkbox. It posts a follow or unfollow request, made of the
 * login parameters plus follow_uid, and hands the reply to FollowResponseCallback.
 */
package com.zalrador.aka.adapter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.SearchResultResponse.SearchResult;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;

import java.util.HashMap;

final class FollowClickListener implements View.OnClickListener {

	final FansListAdapter adapter;
	private final FansListAdapter.FansViewHolder holder;
	private final SearchResult result;

	FollowClickListener(FansListAdapter adapter, FansListAdapter.FansViewHolder holder, SearchResult result) {
		this.adapter = adapter;
		this.holder = holder;
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		// The checkbox has already toggled, so checked means the user just asked to follow.
		String url = holder.followCheckBox.isChecked() ? "/fans/follow"
				: "/fans/cancel_follow";
		HashMap<String, String> loginParams = MiscUtils.getLoginParams();
		loginParams.put("follow_uid", result.getUid());
		// The checked state is passed to the callback too, so it knows which action the reply
		// confirms.
		HttpHelper.sendRequest(Urls.buildUrl(url),
				new RequestParams(loginParams), new FollowResponseCallback(adapter, HttpBaseResponse.class, holder.followCheckBox.isChecked(), result));
	}

}
