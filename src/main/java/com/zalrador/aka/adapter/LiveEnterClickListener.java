/*
 * Opens LiveActivity for a fan shown as live. It copies the row's SearchResult fields into a
 * HallMasterData, passed under "hall_master_data" inside the "hall_master_bundle" extra, the same
 * keys PushGexinReceiver uses.
 */
package com.zalrador.aka.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.bean.http.SearchResultResponse.SearchResult;
import com.zalrador.aka.ui.activity.LiveActivity;

final class LiveEnterClickListener implements View.OnClickListener {

	final FansListAdapter adapter;
	private final SearchResult result;

	LiveEnterClickListener(FansListAdapter adapter, SearchResult result) {
		this.adapter = adapter;
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, LiveActivity.class);
		Bundle bundle = new Bundle();
		HallMasterData hallMasterData = new HallMasterData();
		hallMasterData.setAppface(result.getAppface());
		// The user's uid serves as the room id.
		hallMasterData.setRoomid(result.getUid());
		hallMasterData.setNumid(result.getNumid());
		hallMasterData.setNickname(result.getNickname());
		hallMasterData.setPull_stream(result.getPull_stream());
		hallMasterData.setSlot(result.getSlot());
		hallMasterData.setShare_addr(result.getShare_addr());
		// The HallMasterData is stored as a Serializable extra in the bundle.
		bundle.putSerializable("hall_master_data", hallMasterData);
		intent.putExtra("hall_master_bundle", bundle);
		adapter.context.startActivity(intent);
	}

}
