/*
 * Counterpart for an unfollow: the icon stays visible but switches to the user_follow image, the
 * entry's follow flag goes to 0, and the owner's adapter rebinds its rows so the list matches the
 * model.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.view.View;
import android.widget.ImageView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.userinfo.SearchaFansListResponse;

final class ShowUnfollowedRunnable implements Runnable {

    private final ImageView icon;
    private final SearchaFansListResponse.FansSearchInfo fansInfo;
    final FollowResponseCallback owner;

    ShowUnfollowedRunnable(FollowResponseCallback owner, ImageView icon, SearchaFansListResponse.FansSearchInfo fansInfo) {
        this.owner = owner;
        this.icon = icon;
        this.fansInfo = fansInfo;
    }

    @Override
    public final void run() {
        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(R.drawable.user_follow);
        fansInfo.setFollow(0);
        owner.adapter.notifyDataSetChanged();
    }
}
