/*
 * Handles the reply to a follow request from FollowButtonClickListener. On result 1 it shows a
 * success toast, hides the tapped icon, sets follow to 1, refreshes the adapter and calls
 * removeFromBlacklist on the RongIM client. Any other result toasts the server's message, and a
 * network error toasts a fixed failure text.
 */
package com.zalrador.aka.ui.view.usercenter;

import android.view.View;
import android.widget.ImageView;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.FollowInfo;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;

final class FollowCallback extends JsonResponseHandler {
    final FollowListAdapter adapter;
    private final ImageView button;
    private final FollowInfo followInfo;

    FollowCallback(FollowListAdapter followListAdapter, Class cls, ImageView imageView, FollowInfo followInfo) {
        super(cls);
        this.adapter = followListAdapter;
        this.button = imageView;
        this.followInfo = followInfo;
    }

    @Override // com.zalrador.aka.http.JsonResponseHandler
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            MiscUtils.showToast(this.adapter.context, this.adapter.context.getString(R.string.follow_success));
            // The icon is hidden at once and the flag is then set, so the next getView also hides
            // it, since FollowListAdapter shows the icon only for follow == 0.
            this.button.setVisibility(View.GONE);
            this.followInfo.setFollow(1);
            this.adapter.notifyDataSetChanged();
            RongIM.getInstance().getRongIMClient().removeFromBlacklist(this.followInfo.getUid(), null);
            return;
        }
        MiscUtils.showToast(this.adapter.context, httpBaseResponse.getMsg());
    }

    @Override // com.zalrador.aka.http.JsonResponseHandler
    public final void onError(Throwable error) {
        MiscUtils.showToast(this.adapter.context, this.adapter.context.getString(R.string.fail_to_net));
    }
}
