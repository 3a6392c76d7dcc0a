/*
 * Sends a follow or unfollow request for one fan when that row's checkbox is tapped, choosing the
 * endpoint from the checkbox state and handing the reply to FansFollowCallback, which updates the
 * list.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.zalrador.aka.bean.FansInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.config.Urls;
import com.zalrador.aka.http.HttpHelper;
import com.zalrador.aka.utils.MiscUtils;

import java.util.HashMap;

final class FansCheckClickListener implements View.OnClickListener {
    private final FansInfo fansInfo;
    final FansListAdapter adapter;
    private final FansListAdapter.FansViewHolder holder;

    FansCheckClickListener(FansListAdapter fansListAdapter, FansListAdapter.FansViewHolder fansViewHolder, FansInfo fansInfo) {
        this.adapter = fansListAdapter;
        this.holder = fansViewHolder;
        this.fansInfo = fansInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A CheckBox toggles itself before its click listener runs, so this is the state the user
        // just chose: checked means follow, unchecked means cancel.
        boolean isChecked = this.holder.checkBox.isChecked();
        String str = isChecked ? "/fans/follow" : "/fans/cancel_follow";
        HashMap<String, String> loginParams = MiscUtils.getLoginParams();
        loginParams.put("follow_uid", this.fansInfo.getUid());
        // isChecked is passed along so the callback knows which outcome to apply on success.
        HttpHelper.sendRequest(Urls.buildUrl(str), new RequestParams(loginParams), new FansFollowCallback(this.adapter, HttpBaseResponse.class, isChecked, this.fansInfo));
    }
}
