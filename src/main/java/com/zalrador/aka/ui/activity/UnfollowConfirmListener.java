/*
 * Confirm button of the unfollow dialog. It closes the dialog, then shows a network warning toast
 * when MiscUtils reports network type -1; otherwise it passes the captured FollowInfo to the
 * activity's cancelFollow.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.bean.FollowInfo;
import com.zalrador.aka.utils.MiscUtils;

final class UnfollowConfirmListener implements View.OnClickListener {
    private final FollowInfo followInfo;
    final FollowItemLongClickListener outer;

    UnfollowConfirmListener(FollowItemLongClickListener outer, FollowInfo info) {
        this.outer = outer;
        this.followInfo = info;
    }

    @Override
    public void onClick(View v) {
        outer.outer.confirmDialog.dismiss();
        if (MiscUtils.getNetworkType(outer.outer) == -1) {
            MiscUtils.showToast(outer.outer.getApplicationContext(),
                    "网络不稳定");
            return;
        } else {
            outer.outer.cancelFollow(followInfo);
        }
    }
}
