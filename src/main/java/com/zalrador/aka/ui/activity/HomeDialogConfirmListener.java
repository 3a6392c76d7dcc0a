/*
 * Confirm button of HomeActivity's live dialog: it starts the live room, then dismisses
 * liveDialog.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

/**
 * 是否进入推流页面，然后开始推流
 */
final class HomeDialogConfirmListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeDialogConfirmListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.startLiveRoom();
        activity.liveDialog.dismiss();
    }
}
