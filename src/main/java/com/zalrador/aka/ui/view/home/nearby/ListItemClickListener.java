/*
 * Click handler for a list row. An online host (non-zero isonline) goes to LiveActivity, with the
 * host data in a nested Bundle. Any other host goes to UserInfoActivity, with its ids as plain
 * extras. Both branches read the adapter's weakly held activity for the context and to start the
 * next screen.
 */
package com.zalrador.aka.ui.view.home.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.ui.activity.LiveActivity;
import com.zalrador.aka.ui.activity.UserInfoActivity;

final class ListItemClickListener implements View.OnClickListener {
    final NearbyListAdapter adapter;
    private final HallMasterData master;

    ListItemClickListener(NearbyListAdapter adapter, HallMasterData master) {
        this.adapter = adapter;
        this.master = master;
    }

    @Override
    public final void onClick(View v) {
        // Online users open their live room, others their profile
        final boolean isOnline = master.getIsonline() != 0;
        if (isOnline) {
            // Only the live-room branch logs this analytics event.
            MobclickAgent.onEvent(adapter.activityRef.get(), "FoundPageIntoLiveRoom");
            Intent intent = new Intent(adapter.activityRef.get(), LiveActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("hall_master_data", master);
            intent.putExtra("hall_master_bundle", bundle);
            adapter.activityRef.get().startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.activityRef.get(), UserInfoActivity.class);
            // The room id is sent under the key touid, next to numid, rather than as a serialized
            // host object.
            intent.putExtra("touid", this.master.getRoomid());
            intent.putExtra("numid", this.master.getNumid());
            adapter.activityRef.get().startActivity(intent);
        }
    }

}
