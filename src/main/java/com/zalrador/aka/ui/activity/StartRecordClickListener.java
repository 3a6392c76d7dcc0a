/*
 * Handles a click by checking the network first and then the user's coin balance. It calls
 * sendGift only when a network is available and the current user has at least 10 coins.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.utils.MiscUtils;

final class StartRecordClickListener implements View.OnClickListener {

    final RecordVideoActivity activity;

    StartRecordClickListener(RecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A network type of -1 is treated as no connection and ends the click with a warning
        // toast.
        if (MiscUtils.getNetworkType(activity) == -1) {
            MiscUtils
                    .showToast(activity.getApplicationContext(), "网络不稳定,请检查网络");
            return;
        } else {
            // While currentUser is null the click does nothing. With 9 coins a top-up toast
            // appears; with 10 the gift is sent.
            if (activity.currentUser != null) {
                if (activity.currentUser.getCoin() >= 10) {
                    activity.sendGift();
                } else {
                    MiscUtils.showToast(activity.getApplicationContext(), "钻石不足,请充值");
                }
            }
        }
    }
}
