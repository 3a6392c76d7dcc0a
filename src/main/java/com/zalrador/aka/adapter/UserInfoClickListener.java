/*
 * Opens UserInfoActivity for a tapped fan row, passing the user's uid as "touid" and the numid as
 * "numid". FansListAdapter binds a new instance to the row view on every bind.
 */
package com.zalrador.aka.adapter;

import android.content.Intent;
import android.view.View;

import com.zalrador.aka.bean.http.SearchResultResponse.SearchResult;
import com.zalrador.aka.ui.activity.UserInfoActivity;

final class UserInfoClickListener implements View.OnClickListener {

	final FansListAdapter adapter;
	private final SearchResult result;

	UserInfoClickListener(FansListAdapter adapter, SearchResult result) {
		this.adapter = adapter;
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, UserInfoActivity.class);
		intent.putExtra("touid", result.getUid());
		intent.putExtra("numid", result.getNumid());
		adapter.context.startActivity(intent);
	}

}
