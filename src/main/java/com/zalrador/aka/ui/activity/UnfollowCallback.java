/*
 * Handles the server's reply to an unfollow request for one FollowInfo. On result 1 it shows a
 * success toast, removes that object from follows, rebuilds the title with the new count and
 * refreshes the adapter. Any other result shows a failure toast and leaves the list unchanged.
 */
package com.zalrador.aka.ui.activity;

import android.text.TextUtils;

import com.zalrador.aka.bean.FollowInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class UnfollowCallback extends JsonResponseHandler {
    final UserCenterFollowActivity outer;
    private final FollowInfo followInfo;

    UnfollowCallback(UserCenterFollowActivity outer, Class responseClass,
                     FollowInfo info) {
        super(responseClass);
        this.outer = outer;
        this.followInfo = info;
    }

    @Override
    public void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            MiscUtils.showToast(outer.getApplicationContext(),
                    "取消关注成功");
            outer.follows.remove(followInfo);

            int size = outer.follows.size();
            // For example, with no uid and 4 users left, the title becomes 我的关注 (4); with a uid it
            // becomes ta的关注 (4).
            StringBuilder followTitle = new StringBuilder();
            if (TextUtils.isEmpty(outer.uid)) {
                followTitle.append("我的关注 (");
            } else {
                followTitle.append("ta的关注 (");
            }
            followTitle.append(size);
            followTitle.append(")");
            outer.titleText.setText(followTitle);
            outer.followAdapter.notifyDataSetChanged();
        } else {
            MiscUtils.showToast(outer.getApplicationContext(),
                    "失败!");
        }
    }
}
