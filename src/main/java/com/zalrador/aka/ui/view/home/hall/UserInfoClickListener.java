/*
 * Opens the profile screen for the entry whose avatar was tapped. It passes the entry's room id as
 * "touid" along with its numid, and starts the screen from the adapter's context.
 */
package com.zalrador.aka.ui.view.home.hall;

import android.content.Intent;
import android.view.View;

import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.ui.activity.UserInfoActivity;

final class UserInfoClickListener implements View.OnClickListener {
	final HallAdapter	adapter;
	private final HallMasterData data;
	
	UserInfoClickListener(HallAdapter hall_adapter, HallMasterData holder) {
		this.adapter = hall_adapter;
		this.data = holder;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.context, UserInfoActivity.class);
		intent.putExtra("touid", data.getRoomid());
		intent.putExtra("numid", data.getNumid());
		adapter.context.startActivity(intent);
	}
}
