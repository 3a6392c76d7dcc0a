/*
 * Opens UserInfoActivity for one row's host when the avatar is clicked, passing the entry's room
 * id and number id.
 */
package com.zalrador.aka.ui.view.home.follow;

import android.content.Intent;
import android.view.View;

import com.zalrador.aka.bean.HallMasterData;
import com.zalrador.aka.ui.activity.UserInfoActivity;

final class UserInfoClickListener implements View.OnClickListener {

    private final HallMasterData master;
    final FollowAdapter adapter;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, UserInfoActivity.class);
        // The room id is what gets sent under the "touid" key.
        intent.putExtra("touid", master.getRoomid());
        intent.putExtra("numid", master.getNumid());
        adapter.context.startActivity(intent);
    }

    UserInfoClickListener(FollowAdapter adapter, HallMasterData master) {
        this.adapter = adapter;
        this.master = master;
    }
}
