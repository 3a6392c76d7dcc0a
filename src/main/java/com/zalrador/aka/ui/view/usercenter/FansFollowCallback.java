/*
 * Handles the server reply to a follow or unfollow request from FansCheckClickListener. On success
 * it posts a runnable through the adapter's Handler that stores the new follow flag and refreshes
 * the list, then shows a toast. A follow also calls removeFromBlacklist on the RongIM client for
 * that user. Any other result, or a network error, only shows a toast.
 */
package com.zalrador.aka.ui.view.usercenter;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.FansInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;

final class FansFollowCallback extends JsonResponseHandler {
    final FansListAdapter adapter;
    private final boolean follow;
    private final FansInfo fansInfo;

    FansFollowCallback(FansListAdapter fansListAdapter, Class cls, boolean follow, FansInfo fansInfo) {
        super(cls);
        this.adapter = fansListAdapter;
        this.follow = follow;
        this.fansInfo = fansInfo;
    }

    @Override // com.zalrador.aka.http.JsonResponseHandler
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        // A result of 1 counts as success; any other value shows the server's message instead.
        if (httpBaseResponse.getResult() == 1) {
            if (this.follow) {
                // The model change and notifyDataSetChanged go through the Handler, so they run on
                // the looper of the thread that created the adapter.
                this.adapter.handler.post(new MarkFollowedRunnable(this, this.fansInfo));
                MiscUtils.showToast(this.adapter.activity, this.adapter.activity.getString(R.string.follow_success));
                RongIM.getInstance().getRongIMClient().removeFromBlacklist(this.fansInfo.getUid(), null);
            } else {
                this.adapter.handler.post(new MarkUnfollowedRunnable(this, this.fansInfo));
                MiscUtils.showToast(this.adapter.activity, this.adapter.activity.getString(R.string.follow_cancel));
            }
            return;
        }
        MiscUtils.showToast(this.adapter.activity, httpBaseResponse.getMsg());
    }

    @Override // com.zalrador.aka.http.JsonResponseHandler
    public final void onError(Throwable error) {
        MiscUtils.showToast(this.adapter.activity, this.adapter.activity.getString(R.string.fail_to_net));
    }
}
