/*
 * Sends a follow request for one user when the follow icon in FollowListAdapter is tapped. It
 * passes that icon and the user's FollowInfo to FollowCallback, so the callback can hide the icon
 * and mark the user followed on success.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.view.View;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.bean.FollowInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;

import java.util.HashMap;

final class FollowButtonClickListener implements View.OnClickListener {
    final FollowListAdapter adapter;
    private final ImageView button;
    private final FollowInfo info;

    FollowButtonClickListener(FollowListAdapter followListAdapter, FollowInfo followInfo, ImageView imageView) {
        this.adapter = followListAdapter;
        this.info = followInfo;
        this.button = imageView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HashMap<String, String> loginParams = MiscUtils.getLoginParams();
        loginParams.put("follow_uid", this.info.getUid());
        // This always calls the follow endpoint. There is no unfollow path here, because the
        // adapter shows and wires the icon only for users with follow == 0.
        HttpHelper.sendRequest(Urls.buildUrl("/fans/follow"), new RequestParams(loginParams), new FollowCallback(this.adapter, HttpBaseResponse.class, this.button, this.info));
    }
}
