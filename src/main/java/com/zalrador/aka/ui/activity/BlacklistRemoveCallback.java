/*
 * Receives the IM client's answer to a blacklist removal. On success it shows a toast, removes the
 * user from both blacklistUsers and allBlacklistUsers, updates the title count and sets the empty
 * layout's visibility. It then posts the adapter refresh to the activity's handler. On error it
 * shows a toast with the IM error message.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imlib.RongIMClient;

final class BlacklistRemoveCallback extends RongIMClient.OperationCallback {
    private final UserInfo userInfo;
    final BlacklistRemoveConfirmListener outer;


    BlacklistRemoveCallback(BlacklistRemoveConfirmListener outer, UserInfo userInfo) {
        this.outer = outer;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess() {
        MiscUtils.showToast(outer.outer.outer.getApplicationContext(),
                "移除成功");

        outer.outer.outer.blacklistUsers.remove(userInfo);
        outer.outer.outer.allBlacklistUsers.remove(userInfo);

        outer.outer.outer.updateTitleCount();

        // When no users are left, the empty layout is shown; the list layout's visibility is not
        // changed here.
        if (outer.outer.outer.blacklistUsers.size() <= 0) {
            outer.outer.outer.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            outer.outer.outer.emptyLayout.setVisibility(View.GONE);
        }
        outer.outer.outer.handler.post(new NotifyAdapterRunnable(BlacklistRemoveCallback.this));
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        MiscUtils.showToast(outer.outer.outer.getApplicationContext(),
                "移除失败" + "-->" + errorCode.getMessage());
    }
}
