/*
 * Response handler given a ManagerActivity. On a network error it shows the fail_to_net toast. On
 * a successful reply it hands the parsed list to ManagerActivity.updateBlackList, which owns the
 * screen update.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.bean.http.live.ManageListResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

import java.util.List;

/**
 * Handles the kick-list reply. Only a result of 1 with non-null data and a non-null list
 * updates the activity. Any other reply is dropped silently.
 */
final class KickListCallback extends JsonResponseHandler {

    final ManagerActivity activity;

    KickListCallback(ManagerActivity activity, Class responseType) {
        super(responseType);
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            // The cast relies on the request being made with ManageListResponse as its response
            // type. Any other type throws ClassCastException here.
            ManageListResponse manageResponse = (ManageListResponse) response;
            if (manageResponse.getData() != null && manageResponse.getData().getList() != null) {
                List<ManageListResponse.ManagerInfo> list = manageResponse.getData().getList();
                manageResponse.getData().getMaxManageNum();
                // The list is passed on unchanged, so an empty list still reaches updateBlackList.
                ManagerActivity.updateBlackList(activity, list);
            }
        }
    }

    /**
     * A network failure only shows a toast, and the list on screen stays as it was.
     */
    @Override
    public final void onError(Throwable error) {
        MiscUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }
}
