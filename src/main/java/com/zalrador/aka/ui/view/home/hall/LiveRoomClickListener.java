/*
 * Opens the screen for a tapped hall entry, chosen by the is_common value captured when the row
 * was bound. A value of 1 opens the recorded-video player, with the entry's fields passed as
 * separate extras. Any other value logs an analytics event and opens the live room with the whole
 * entry serialized in a bundle.
 */
package com.zalrador.aka.ui.view.home.hall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.ui.activity.LiveActivity;
import com.zalrador.aka.ui.activity.RecordVideoActivity;

final class LiveRoomClickListener implements View.OnClickListener{
	final HallAdapter adapter;
	private final int isCommon;
	private final HallMasterData data;
			
	LiveRoomClickListener(HallAdapter hall_adapter, int isCommon, HallMasterData holder) {
		adapter = hall_adapter;
		this.isCommon = isCommon;
		data = holder;
	}
	
	@Override
	public final void onClick(View view) {
		// These extra keys must match what the video screen reads; roomtype is fixed at 3, and
		// video_length and is_follow at 0.
		if (1 == isCommon) {
			Intent ip = new Intent(adapter.context, RecordVideoActivity.class);

			ip.putExtra("roomid", data.getRoomid());
			ip.putExtra("numid", data.getNumid());
			ip.putExtra("fileindex", data.getFileindex());
			ip.putExtra("roomtype", 3);
			ip.putExtra("video_bg", data.getRoombg());
			ip.putExtra("appface", data.getAppface());
			ip.putExtra("nickname", data.getNickname());
			ip.putExtra("roomname", data.getNickname());
			ip.putExtra("video_url", data.getPull_stream());
			ip.putExtra("video_length", 0);
			ip.putExtra("video_num", data.getView_num());
			ip.putExtra("is_follow", 0);
			ip.putExtra("user_level", data.getLevel());

			adapter.context.startActivity(ip);
		} else {
			
			MobclickAgent.onEvent(adapter.context, "HotPageIntoLiveRoom");

			Intent intent = new Intent(adapter.context, LiveActivity.class);
			Bundle bundle = new Bundle();
			// The bundle and extra keys match the banner click, so the live screen receives the
			// entry the same way from both paths.
			bundle.putSerializable("hall_master_data", data);
			intent.putExtra("hall_master_bundle", bundle);
			adapter.context.startActivity(intent);
		}
	}
}
