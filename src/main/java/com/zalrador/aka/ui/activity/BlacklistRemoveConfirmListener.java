/*
 * Confirm button of the blacklist removal dialog. It closes the dialog and stops with a toast when
 * MiscUtils reports network type -1. Otherwise it asks the IM client to remove the user at the
 * captured row position from its blacklist, passing that user to BlacklistRemoveCallback for the
 * result.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.bean.UserInfo;
import com.zalrador.aka.utils.MiscUtils;

import io.rong.imkit.RongIM;

final class BlacklistRemoveConfirmListener implements View.OnClickListener {
    private final int position;
    final BlacklistItemLongClickListener outer;


    BlacklistRemoveConfirmListener(BlacklistItemLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        outer.outer.confirmDialog.dismiss();
        if (MiscUtils.getNetworkType(outer.outer) == -1) {
            MiscUtils.showToast(outer.outer.getApplicationContext(),
                    "请检查网络");
            return;
        } else {
            UserInfo item = outer.outer.blacklistUsers.get(position);
            RongIM.getInstance().getRongIMClient()
                    .removeFromBlacklist(item.getUid(),
                            new BlacklistRemoveCallback(this, item));
        }
    }
}
