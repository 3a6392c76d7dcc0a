/*
 * Handles the server reply to a follow or unfollow request for one fan entry. On success it posts
 * a runnable that switches the row's follow icon and the entry's follow flag, then shows a toast.
 * On any other result it shows the server's message as a toast, and on a transport error a
 * network-failure toast.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.widget.ImageView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.userinfo.SearchaFansListResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;

final class FollowResponseCallback extends JsonResponseHandler {

    final FansAdapter adapter;
    private final boolean follow;
    private final SearchaFansListResponse.FansSearchInfo fansInfo;
    private final ImageView followIcon;

    FollowResponseCallback(FansAdapter adapter, Class responseBodyClass, boolean follow, SearchaFansListResponse.FansSearchInfo fansInfo,
            ImageView followIcon) {
        super(responseBodyClass);
        this.adapter = adapter;
        this.follow = follow;
        this.fansInfo = fansInfo;
        this.followIcon = followIcon;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        // A result of 1 counts as success; any other value falls through to the server's own
        // message.
        if (response.getResult() == 1) {
            if (follow) {
                adapter.handler.post(new ShowFollowedRunnable(this, followIcon, fansInfo));
                MiscUtils.showToast(adapter.user, adapter.user.getString(R.string.follow_success));
                // After a follow, the user's uid is taken off the IM client's blacklist, with no
                // callback for the outcome.
                RongIM.getInstance().getRongIMClient().removeFromBlacklist(fansInfo.getUid(), null);
            } else {
                adapter.handler.post(new ShowUnfollowedRunnable(this, followIcon, fansInfo));
                MiscUtils.showToast(adapter.user, adapter.user.getString(R.string.follow_cancel));
            }
        } else {
            MiscUtils.showToast(adapter.user, response.getMsg());
        }
    }

    @Override
    public final void onError(Throwable error) {
        MiscUtils.showToast(adapter.user, adapter.user.getString(R.string.fail_to_net));
    }
}
