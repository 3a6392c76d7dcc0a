package com.zalrador.aka.ui.activity;

import android.view.View;

 /**
  * Closes the reconnect dialog without restarting playback.
  */
 final class NetworkDialogCancelListener implements View.OnClickListener {
    final LiveActivity activity;

    NetworkDialogCancelListener(LiveActivity paramLiveActivity) {
        activity = paramLiveActivity;
    }

    @Override
    public final void onClick(View paramView) {
        activity.networkDialog.dismiss();
    }
}
