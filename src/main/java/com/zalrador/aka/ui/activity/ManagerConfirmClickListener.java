/*
 * Confirms removal of one manager entry: the dialog closes first, then the current network type
 * decides between a toast and ManagerActivity.cancelManager for the stored entry's uid.
 */
package com.zalrador.aka.ui.activity;

import android.view.View;

import com.zalrador.aka.bean.http.live.ManageListResponse;
import com.zalrador.aka.utils.MiscUtils;

final class ManagerConfirmClickListener implements View.OnClickListener {
    private final ManageListResponse.ManagerInfo info;

    final ManagerActivity activity;

    ManagerConfirmClickListener(ManagerActivity activity,
                                ManageListResponse.ManagerInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        this.activity.dialog.dismiss();
        // When getNetworkType returns -1, no request is sent and only the toast appears.
        if (MiscUtils.getNetworkType(this.activity) == -1) {
            MiscUtils.showToast(this.activity.getApplicationContext(), "网络不稳定");
        } else {
            ManagerActivity.cancelManager(this.activity, this.info.getUid());
        }
    }
}
