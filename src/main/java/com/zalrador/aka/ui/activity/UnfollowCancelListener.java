/*
 * Cancel button of the unfollow dialog; it dismisses the dialog currently stored in the follow
 * activity's confirmDialog.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class UnfollowCancelListener implements View.OnClickListener {
    final FollowItemLongClickListener outer;

    UnfollowCancelListener(FollowItemLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.outer.confirmDialog.dismiss();
    }
}
