/*
 * Opens the user profile screen when a fan's avatar in FansListAdapter is tapped, passing that
 * fan's uid and numid as the "touid" and "numid" extras.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.content.Intent;
import android.view.View;

import com.zalrador.aka.bean.FansInfo;
import com.zalrador.aka.ui.activity.UserInfoActivity;

final class FansAvatarClickListener implements View.OnClickListener {
    private final FansInfo fansInfo;
    final FansListAdapter adapter;

    /**
     * FansListAdapter.getView builds a new listener on each bind, so fansInfo is the item last
     * bound to that row.
     */
    FansAvatarClickListener(FansListAdapter fansListAdapter, FansInfo fansInfo) {
        this.adapter = fansListAdapter;
        this.fansInfo = fansInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, UserInfoActivity.class);
        intent.putExtra("touid", this.fansInfo.getUid());
        intent.putExtra("numid", this.fansInfo.getNumid());
        this.adapter.activity.startActivity(intent);
    }
}
