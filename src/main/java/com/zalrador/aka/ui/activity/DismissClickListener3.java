package com.zalrador.aka.ui.activity;

import android.view.View;

 /**
  * Closes the reconnect dialog without restarting playback.
  */
 final class DismissClickListener3 implements View.OnClickListener {
    final LiveActivity activity;

    DismissClickListener3(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.networkDialog.dismiss();
    }
}
