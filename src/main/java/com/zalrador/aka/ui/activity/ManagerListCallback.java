/*
 * Handles the HTTP reply for the manager list by passing the list and its maximum manager count to
 * ManagerActivity.updateManageList. Any other result code, a missing data block or a missing list
 * is ignored silently, while a network error shows the fail_to_net toast.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.live.ManageListResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class ManagerListCallback extends JsonResponseHandler {
    final ManagerActivity activity;

    ManagerListCallback(final ManagerActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // The cast holds only when this handler was built with ManageListResponse as its
            // response class.
            ManageListResponse managerListResponse = (ManageListResponse) response;
            if (managerListResponse.getData() != null && managerListResponse.getData().getList() != null) {
                ManagerActivity.updateManageList(activity, managerListResponse.getData().getList(), managerListResponse.getData().getMaxManageNum());
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        MiscUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }
}
