package com.zalrador.aka.ui.activity;

import android.view.View;

  /**
   * Cancel path for closeDialog: dismisses it without closing the live session.
   */
  final class DismissDialogClickListener implements View.OnClickListener {
    final LiveActivity activity;

    DismissDialogClickListener(LiveActivity paramLiveActivity)
    {
      activity = paramLiveActivity;
    }

    @Override
    public final void onClick(View paramView) {
      activity.exitDialog.dismiss();
    }
  }
