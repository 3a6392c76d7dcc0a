/*
 * Applies the follow-list reply to UserCenterFollowActivity. Every reply and every failure first
 * closes the progress dialog. With result 1 and data present, a non-empty follow array goes to
 * setFollows and the list view is shown; an empty array shows the empty layout instead. Result 1
 * without data, or any other result code, shows the server's message as a toast. A network failure
 * shows the generic network-failure text.
 */
package com.zalrador.aka.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.userinfo.FollowListResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class FollowListCallback extends JsonResponseHandler {
    final UserCenterFollowActivity outer;

    FollowListCallback(UserCenterFollowActivity outer, Class responseClass) {
        super(responseClass);
        this.outer = outer;
    }

    @Override
    public void onResponse(HttpBaseResponse response) {
        outer.dismissProgerssDialog();
        if (response.getResult() == 1) {
            FollowListResponse resp = (FollowListResponse) response;
            if (resp != null && resp.getData() != null) {
                FollowListResponse.FollowList followProList = resp.getData();
                if (followProList.getFollow_list().length > 0) {
                    outer.emptyLayout.setVisibility(View.GONE);
                    outer.followListView.setVisibility(View.VISIBLE);
                    outer.setFollows(followProList);
                } else {
                    // An empty uid gives the title 我的关注 (my follows), and a non-empty uid gives
                    // ta的关注 (their follows). No count is appended on this empty-list path.
                    if (TextUtils.isEmpty(outer.uid)) {
                        outer.titleText.setText("我的关注");
                    } else {
                        outer.titleText.setText("ta的关注");
                    }
                    outer.emptyLayout.setVisibility(View.VISIBLE);
                    outer.followListView.setVisibility(View.GONE);
                }
            } else {
                MiscUtils.showToast(outer.getApplicationContext(),
                        response.getMsg());
            }
        } else {
            MiscUtils.showToast(outer.getApplicationContext(),
                    response.getMsg());
        }
    }

    @Override
    public void onError(Throwable error) {
        outer.dismissProgerssDialog();
        MiscUtils.showToast(outer.getApplicationContext(),
                outer.getString(R.string.fail_to_net));
    }
}
