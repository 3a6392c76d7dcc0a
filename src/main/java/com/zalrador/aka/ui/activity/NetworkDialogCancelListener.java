/*
 * Holds its LiveActivity and, on click, dismisses the dialog in networkDialog. That field is read
 * at click time, so it must already be set.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

 /**
  * Closes the reconnect dialog without restarting playback.
  */
 final class NetworkDialogCancelListener implements View.OnClickListener {
    final LiveActivity activity;

    NetworkDialogCancelListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.networkDialog.dismiss();
    }
}
