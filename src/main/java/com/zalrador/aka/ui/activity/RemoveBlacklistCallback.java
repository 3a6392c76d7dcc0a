/*
 * Handles the server reply to a remove-from-blacklist request for the row at position. On result 1
 * the list change is posted to activity.handler through RemoveItemRunnable, and the IM client is
 * asked to drop the uid from its blacklist. Any other result toasts the server's msg.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;

final class RemoveBlacklistCallback extends JsonResponseHandler {
    final IMConversationListActivity activity;
    private final int position;

    RemoveBlacklistCallback(IMConversationListActivity activity, Class cls, int position) {
        super(cls);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            activity.handler.post(new RemoveItemRunnable(this, position));
            // With a null callback, the IM client's outcome is not observed.
            RongIM.getInstance().getRongIMClient().removeFromBlacklist(activity.conversations.get(position).getUid(), null);
        } else {
            MiscUtils.showToast(activity, httpBaseResponse.getMsg());
        }
    }
}
