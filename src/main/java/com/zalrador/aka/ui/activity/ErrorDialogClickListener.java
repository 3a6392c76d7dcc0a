/*
 * Click handler on the anchor network-error dialog. It closes tipDialog and ends
 * WantToLiveActivity, raising finishRequested before finish() so teardown code sees the flag.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

final class ErrorDialogClickListener implements android.view.View.OnClickListener {
    final AnchorNetworkErrorDialogTask owner;

    ErrorDialogClickListener(AnchorNetworkErrorDialogTask watgetTask) {
        owner = watgetTask;
    }

    @Override
    public final void onClick(View v) {
        owner.activity.tipDialog.dismiss();
        owner.activity.finishRequested = true;
        owner.activity.finish();
    }
}
