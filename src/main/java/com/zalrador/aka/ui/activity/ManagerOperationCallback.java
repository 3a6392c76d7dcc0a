/*
 * Handles the reply to a manager operation on one target user in ManagerActivity. A success shows
 * a confirmation toast and removes that target through ManagerActivity.removeManager; anything
 * else shows a failure toast.
 */
package com.zalrador.aka.ui.activity;

import com.zalrador.aka.R;
import com.zalrador.aka.bean.http.HttpBaseResponse;
import com.zalrador.aka.http.JsonResponseHandler;
import com.zalrador.aka.utils.MiscUtils;

final class ManagerOperationCallback extends JsonResponseHandler {

    final ManagerActivity activity;
    private final String targetId;

    ManagerOperationCallback(ManagerActivity activity, Class responseType, String targetId) {
        super(responseType);
        this.activity = activity;
        this.targetId = targetId;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response != null && response.getResult() == 1) {
            MiscUtils.showToast(activity, "操作成功");
            ManagerActivity.removeManager(activity, targetId);
        } else {
            // A null response falls back to the network failure text; otherwise the server's
            // message is shown.
            MiscUtils.showToast(activity, response != null ? response.getMsg() : activity.getString(R.string.fail_to_net));
        }
    }

    /**
     * A request failure shows the same network failure text.
     */
    @Override
    public final void onError(Throwable error) {
        MiscUtils.showToast(activity, activity.getString(R.string.fail_to_net));
    }
}
