/*
 * Opens LiveActivity for one row's host when the room image is clicked, logging an analytics event
 * first and starting the activity from the adapter's context.
 */
package com.zalrador.aka.ui.view.home.follow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.ui.activity.LiveActivity;

final class LiveRoomClickListener implements View.OnClickListener {


    private final HallMasterData master;
    final FollowAdapter adapter;

    @Override
    public final void onClick(View v) {
        MobclickAgent.onEvent(adapter.context, "FollowPageIntoLiveRoom");

        Intent intent = new Intent(adapter.context,
                LiveActivity.class);
        Bundle bundle = new Bundle();
        // The entry travels inside a nested Bundle, so LiveActivity must read the bundle extra
        // first, then the serializable entry inside it.
        bundle.putSerializable("hall_master_data", master);
        intent.putExtra("hall_master_bundle", bundle);
        adapter.context.startActivity(intent);
    }

    LiveRoomClickListener(FollowAdapter adapter, HallMasterData master) {
        this.adapter = adapter;
        this.master = master;
    }
}
