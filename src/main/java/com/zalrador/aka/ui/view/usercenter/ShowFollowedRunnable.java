/*
 * Marks one fan entry as followed once the server has agreed: it shows the followed icon, sets the
 * entry's follow flag to 1 and makes the owner's adapter rebind its rows so they reflect the
 * change.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.view.View;
import android.widget.ImageView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.userinfo.SearchaFansListResponse;

final class ShowFollowedRunnable implements Runnable {

    private final ImageView icon;
    private final SearchaFansListResponse.FansSearchInfo fansInfo;
    final FollowResponseCallback owner;

    ShowFollowedRunnable(FollowResponseCallback owner, ImageView icon, SearchaFansListResponse.FansSearchInfo fansInfo) {
        this.owner = owner;
        this.icon = icon;
        this.fansInfo = fansInfo;
    }

    @Override
    public final void run() {
        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(R.drawable.is_follow);
        fansInfo.setFollow(1);
        owner.adapter.notifyDataSetChanged();
    }
}
