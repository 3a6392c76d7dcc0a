/*
 * Cancel button of HomeActivity's live dialog: it only dismisses liveDialog, so no live room is
 * started.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

/**
 * 取消推流
 */
final class HomeDialogDismissListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeDialogDismissListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.liveDialog.dismiss();
    }
}
