/*
 * Asks for confirmation before unfollowing a long-pressed user. It builds the question around the
 * user's nickname and stores a fresh ConfirmDialog in the activity. The confirm button gets an
 * UnfollowConfirmListener that holds the FollowInfo itself, and the cancel button gets an
 * UnfollowCancelListener. Returning true consumes the long press.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalrador.aka.R;
import com.zalrador.aka.base.ui.view.ConfirmDialog;
import com.zalrador.aka.bean.FollowInfo;

final class FollowItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final UserCenterFollowActivity outer;

    FollowItemLongClickListener(UserCenterFollowActivity outer) {
        this.outer = outer;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // The item object is captured now, not its index, so a later change in list order does not
        // change which user is unfollowed.
        FollowInfo info = outer.follows.get(position);

        StringBuffer msg = new StringBuffer();
        msg.append("是否取消对(");
        msg.append(info.getNickname());
        msg.append(")的关注?");
        // A new dialog replaces the one stored in confirmDialog, so both buttons close this one.
        outer.confirmDialog = new ConfirmDialog(outer);
        outer.confirmDialog.setCanceledOnTouchOutside(false);
        outer.confirmDialog.setMessage(msg);
        outer.confirmDialog
                .setPositiveButton(outer.getResources().getString(R.string.ok),
                        new UnfollowConfirmListener(FollowItemLongClickListener.this, info));
        outer.confirmDialog.setNegativeButton(
                outer.getResources().getString(R.string.cancel),
                new UnfollowCancelListener(FollowItemLongClickListener.this));
        outer.confirmDialog.show();
        return true;
    }
}
