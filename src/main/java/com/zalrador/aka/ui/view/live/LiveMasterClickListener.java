/*
 * Click handler that resets the master layout's send countdown to its maximum, both the runnable's
 * remaining value and the visible bar, and then repeats the popup's last gift.
 */
package com.zalrador.aka.ui.view.live;

import android.view.View;

/**
 * Fills the send progress and resends the last gift
 */
final class LiveMasterClickListener implements View.OnClickListener {

    final LiveMasterLayout master;

    LiveMasterClickListener(LiveMasterLayout master) {
        this.master = master;
    }

    @Override
    public final void onClick(View v) {
        master.progressRunnable.setRemaining(master.sendProgress.getMax());
        master.sendProgress.setProgress(master.sendProgress.getMax());
        master.giftPopup.resendLastGift();
    }
}
